/*
 * Inflates the subclass layout and wraps it in a LoadingStateView, whose decor view becomes the
 * fragment's root, then passes lifecycle and visibility changes to FragmentTrackHelper. The order
 * is fixed: onCreateView builds loadingStateView, calls the initDefaultPage hook, and only later
 * does onViewCreated call initView. setToolbar and updateToolbar touch loadingStateView, so they
 * work only once onCreateView has assigned it, for example from inside initDefaultPage.
 */
package com.ixbevia.lib.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import cn.gravity.android.aop.FragmentTrackHelper

import com.ixbevia.lib.common.ui.delegate.BaseToolbarViewFragmentDelegate
import com.ixbevia.lib.common.ui.delegate.ToolBarViewFragmentDelegate
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ToolbarConfig
import com.dylanc.loadingstateview.ViewType

abstract class BaseLoadFragment : Fragment() {
    lateinit var loadingStateView: LoadingStateView
    lateinit var mRootView: View

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached to the container here, because the fragment returns the decor
        // view rather than this one.
        val mRoot = inflater.inflate(getLayoutId(), container, false)
        loadingStateView = LoadingStateView(mRoot)
        // This hook runs after loadingStateView exists, so an override can call setToolbar.
        initDefaultPage()
        // The decor view is returned instead of mRoot so that headers and state views set on
        // loadingStateView appear on screen.
        mRootView = loadingStateView.decorView
        return mRootView
    }

    open fun initDefaultPage() {}

    /**
     * A null block installs a toolbar built from a default ToolbarConfig.
     */
    fun setToolbar(block: (ToolbarConfig.() -> Unit)?) {
        loadingStateView.setHeaders(ToolBarViewFragmentDelegate().apply {
            this.config = ToolbarConfig().apply {
                block?.invoke(this)
            }
        })
    }

    fun updateToolbar(block: ToolbarConfig.() -> Unit) {
        // The title delegate is rebound with a fresh ToolbarConfig, so any field the block does
        // not set falls back to its default instead of keeping its earlier value.
        loadingStateView.updateViewDelegate<BaseToolbarViewFragmentDelegate>(ViewType.TITLE) {
            onBindToolbar(ToolbarConfig().apply(block))
        }
    }




    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs after super, so the view tree returned by onCreateView is already in
        // place.
        initView(savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
