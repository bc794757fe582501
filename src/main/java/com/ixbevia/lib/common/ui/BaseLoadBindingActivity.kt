/*
 * Abstract base activity like the layout-id variant, but its content comes from a ViewBinding of
 * type VB through the binding delegate. In onCreate the binding is created and set as content
 * view, its root is wrapped by the loading-state delegate with the activity as reload listener and
 * decorative, the navigation bar is styled, and only then does the subclass run initView.
 */
package com.ixbevia.lib.common.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.ixbevia.lib.common.R
import com.dylanc.loadingstateview.Decorative
import com.dylanc.loadingstateview.LoadingState
import com.dylanc.loadingstateview.LoadingStateDelegate
import com.dylanc.loadingstateview.OnReloadListener
import com.dylanc.viewbinding.base.ActivityBinding
import com.dylanc.viewbinding.base.ActivityBindingDelegate
import com.gyf.immersionbar.ImmersionBar

/**
 * 基类Activity包含titlebar&&LoadingView
 *
 */

abstract class BaseLoadBindingActivity<VB : ViewBinding> : AppCompatActivity(),
    LoadingState by LoadingStateDelegate(),
    OnReloadListener, Decorative, ActivityBinding<VB> by ActivityBindingDelegate() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede the next line, which reads binding.root and needs the binding to exist.
        setContentViewWithBinding()
        decorate(binding.root, this, this)
        initNavigationBar()
        // Called after decoration, so subclasses can show loading states right away.
        initView(savedInstanceState)
    }

    fun initNavigationBar() {
        //判断是否存在NavigationBar
        if (ImmersionBar.hasNavigationBar(this)) {
            // White navigation bar with dark icons, applied only when the device has one.
            ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init()
        }
    }

    /**
     * 初始化页面元素以及配置
     *
     * @param savedInstanceState 保留数据
     */
    abstract fun initView(savedInstanceState: Bundle?)
}
