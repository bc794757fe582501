/*
 * Holds a title bar, a content container and a StateView taken from one inflated layout, and
 * switches between loading, error, empty and content displays. Callers set their content with
 * setContent and then call one show method at a time. The loading, error and empty methods hide
 * the content container with INVISIBLE, so it keeps its layout space, and showContentView makes it
 * visible again. Retry clicks from the error view go to the listener stored by
 * setOnRetryClickListener.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.ViewBrowserStateBinding
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.click
import com.ixbevia.lib.common.ui.delegate.onMultiClickListener
import com.ixbevia.lib.common.widget.titlebar.TitleBarConfig
import com.ixbevia.lib.common.widget.titlebar.TitleBarHelper
import com.dylanc.loadingstateview.ToolbarConfig
import com.github.nukc.stateview.StateView

class BrowserStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr){

    private var binding:ViewBrowserStateBinding? = null

    private  var mCallBack: StateView.OnRetryClickListener? = null

    private var mRetryView: View?=null

    init {
        initView(attrs)
    }

    private fun initView(attrs: AttributeSet?){
        // The layout is inflated without a parent, so the root layout params from XML are not
        // applied; addView supplies MATCH_PARENT in their place.
        val mView = LayoutInflater.from(context).inflate(R.layout.view_browser_state,null)
        binding = ViewBrowserStateBinding.bind(mView)
        addView(mView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT)
    }

    fun setContent(contentView: View?){
        (contentView)?.let {
            binding?.apply {
                // A null contentView leaves the current content as it is; otherwise any earlier
                // child is replaced.
                flContent.removeAllViews()
                flContent.addView(contentView)
            }
        }
    }

    fun showLoadingView(){
        binding?.apply {
            flContent.visibility = INVISIBLE
            stateView.visibility = VISIBLE
            stateView.showLoading()
        }
    }

    fun showErrorView(){
        binding?.apply {
            flContent.visibility = INVISIBLE
            stateView.visibility = VISIBLE
            // The retry view is looked up and its click handler is set again on every call.
            // mCallBack is read at click time, so a listener set after showErrorView still
            // receives clicks.
            mRetryView = stateView.showRetry()
            mRetryView?.apply {
                findViewById<View>(R.id.tv_reload)?.apply {
                    click {
                        LogUtils.i("点击了重新加载")
                        mCallBack?.onRetryClick()
                    }
                }
            }

        }
    }

    fun showEmptyView(){
        binding?.apply {
            flContent.visibility = INVISIBLE
            stateView.visibility = VISIBLE
            stateView.showEmpty()
        }
    }

    fun showContentView(){
        binding?.apply {
            stateView.visibility = VISIBLE
            stateView.showContent()
            // Unlike the other states, flContent is made visible, and this happens only after
            // stateView has switched to content.
            flContent.visibility = VISIBLE
        }
    }

    fun setOnRetryClickListener(callBack: StateView.OnRetryClickListener?){
        mCallBack = callBack
    }

    fun onBindToolbar(config: ToolbarConfig){
        binding?.apply {
            val barConfig: TitleBarConfig = TitleBarHelper.convert2Config(config)
            // The multi-click listener is set only when one is present, so a null leaves any
            // earlier listener on the title bar.
            config.onMultiClickListener?.also {
                titleBar.setOnMultiClickListener(it)
            }
            titleBar.updateConfig(barConfig)
        }
    }

    fun doDestroy(){

    }

}
