/*
 * Base Activity that sets the layout returned by getLayoutId, styles the system navigation bar,
 * then calls initView, so subclasses supply only a layout id and their view setup.
 */
package com.ixbevia.lib.common.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.ixbevia.lib.common.R
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content must be set before initView so subclasses can find their views there.
        setContentView(getLayoutId())
        initNavigationBar()
        initView(savedInstanceState)
    }

    fun initNavigationBar(){
        // Devices without a navigation bar skip the styling; the others get a white bar with dark
        // icons.
        if (ImmersionBar.hasNavigationBar(this)) {
            ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init()

        }
    }

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

}
