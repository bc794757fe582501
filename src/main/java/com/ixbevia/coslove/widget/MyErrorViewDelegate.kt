/*
 * Supplies the ERROR view for LoadingStateView. It inflates the shared error layout and makes its
 * reload text call the delegate's reload listener, then records the click for auto-tracking.
 */
package com.ixbevia.coslove.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType

class MyErrorViewDelegate : LoadingStateView.ViewDelegate(ViewType.ERROR) {
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.layout_common_error, parent, false).apply {
            findViewById<View>(R.id.tv_reload).setOnClickListener { view ->
                onReloadListener?.onReload()
                GravityEngineAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
