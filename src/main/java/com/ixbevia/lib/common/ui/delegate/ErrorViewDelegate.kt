/*
 * Error-state view for LoadingStateView that inflates layout_error. A tap on its button asks the
 * reload listener to reload and records the click with GravityEngineAutoTrackHelper.
 */
package com.ixbevia.lib.common.ui.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.gravity.android.aop.GravityEngineAutoTrackHelper

import com.ixbevia.lib.common.R
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType

class ErrorViewDelegate : LoadingStateView.ViewDelegate(ViewType.ERROR) {
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.layout_error, parent, false).apply {
            this.findViewById<View>(R.id.appbase_page_bt).setOnClickListener {
                // Safe call: if no reload listener is set, the click is only tracked.
                onReloadListener?.onReload()
                GravityEngineAutoTrackHelper.trackViewOnClick(it)
            }
        }


}
