/*
 * Base Activity that inflates its ViewBinding of type VB through ActivityBindingDelegate and sets
 * it as the content. It then gives the navigation bar a white colour with dark icons when the
 * device has one, and finally calls initView.
 */
package com.ixbevia.lib.common.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.ixbevia.lib.common.R
import com.dylanc.viewbinding.base.ActivityBinding
import com.dylanc.viewbinding.base.ActivityBindingDelegate
import com.gyf.immersionbar.ImmersionBar

abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity(), ActivityBinding<VB> by ActivityBindingDelegate() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is set up before initView, so subclasses can use it there.
        setContentViewWithBinding()
        initNavigationBar()
        initView(savedInstanceState)
    }

    fun initNavigationBar(){
        if (ImmersionBar.hasNavigationBar(this)) {
            ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init()
        }
    }
    abstract fun initView(savedInstanceState: Bundle?)

}
