package com.ixbevia.lib.common.ui.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixbevia.lib.common.R
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType

/**
 * EMPTY page shown when a screen has loaded but has nothing to show.
 */
class EmptyViewDelegate : LoadingStateView.ViewDelegate(ViewType.EMPTY) {
    /**
     * attachToRoot false: LoadingStateView adds the view itself, and the parent lets the layout
     * root keep its layout params.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.layout_common_empty, parent, false)
}
