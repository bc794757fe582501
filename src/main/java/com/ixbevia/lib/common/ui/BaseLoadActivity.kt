/*
 * Abstract base activity that sets a subclass layout, wraps it with the loading-state delegate so
 * the activity can switch loading views and receive reload callbacks, styles the navigation bar,
 * then hands control to the subclass through initView.
 */
package com.ixbevia.lib.common.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixbevia.lib.common.R
import com.dylanc.loadingstateview.Decorative
import com.dylanc.loadingstateview.LoadingState
import com.dylanc.loadingstateview.LoadingStateDelegate
import com.dylanc.loadingstateview.OnReloadListener
import com.gyf.immersionbar.ImmersionBar

/**
 * 基类Activity包含titlebar&&LoadingView
 *
 */
abstract class BaseLoadActivity: AppCompatActivity(), LoadingState by LoadingStateDelegate() , OnReloadListener, Decorative {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the decoration on the next line wraps the existing
        // content view.
        setContentView(getLayoutId())
        // The activity itself is passed as host, reload listener and decorative.
        decorateContentView(this, this, this)
        initNavigationBar()
        // Runs last, so subclasses work with the already decorated views.
        initView(savedInstanceState)
    }

    fun initNavigationBar() {
        //判断是否存在NavigationBar
        if (ImmersionBar.hasNavigationBar(this)) {
            // Only reached when a navigation bar exists; it becomes white with dark icons so the
            // icons stay visible.
            ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init()
        }
    }

    /**
     * Return the layout resId
     *
     * @return layout resId
     */
    abstract fun getLayoutId(): Int

    /**
     * 初始化页面元素以及配置
     *
     * @param savedInstanceState 保留数据
     */
    abstract fun initView(savedInstanceState: Bundle?)
}
