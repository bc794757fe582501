/*
 * Fragment version of the toolbar delegate, installed by BaseLoadFragment.setToolbar and rebound
 * by updateToolbar. It inflates layout_toolbar, keeps the TitleBar, and applies each ToolbarConfig
 * converted by TitleBarHelper.
 */
package com.ixbevia.lib.common.ui.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixbevia.lib.common.R
import com.ixbevia.lib.common.widget.titlebar.TitleBar
import com.ixbevia.lib.common.widget.titlebar.TitleBarHelper
import com.dylanc.loadingstateview.ToolbarConfig

class ToolBarViewFragmentDelegate : BaseToolbarViewFragmentDelegate() {
    private lateinit var mTitleBar: TitleBar

    override fun onCreateToolbar(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.layout_toolbar, parent, false).also {
            mTitleBar = it.findViewById(R.id.titleBar)
        }

    override fun onBindToolbar(config: ToolbarConfig) {
        val barConfig = TitleBarHelper.convert2Config(config)
        // With no multi-click listener in the config, the title bar keeps whatever listener it
        // already had.
        config.onMultiClickListener?.let { mTitleBar.setOnMultiClickListener(it) }
        mTitleBar.updateConfig(barConfig)
    }
}
