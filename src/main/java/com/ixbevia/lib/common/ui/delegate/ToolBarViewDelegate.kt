/*
 * Toolbar delegate built on the library's BaseToolbarViewDelegate. It inflates layout_toolbar,
 * keeps its TitleBar, and turns each ToolbarConfig into a TitleBar config through TitleBarHelper.
 * onCreateToolbar must run before onBindToolbar, because the latter reads mTitleBar.
 */
package com.ixbevia.lib.common.ui.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ixbevia.lib.common.R
import com.ixbevia.lib.common.widget.titlebar.TitleBar
import com.ixbevia.lib.common.widget.titlebar.TitleBarHelper
import com.dylanc.loadingstateview.BaseToolbarViewDelegate
import com.dylanc.loadingstateview.ToolbarConfig

class ToolBarViewDelegate : BaseToolbarViewDelegate() {
    private lateinit var mTitleBar: TitleBar

    override fun onCreateToolbar(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.layout_toolbar, parent, false).also {
            mTitleBar = it.findViewById(R.id.titleBar)
        }
    }

    override fun onBindToolbar(config: ToolbarConfig) {
        val barConfig = TitleBarHelper.convert2Config(config)
        // The listener is set only when the config has one, otherwise the title bar's current
        // listener stays in place.
        config.onMultiClickListener?.let { mTitleBar.setOnMultiClickListener(it) }
        mTitleBar.updateConfig(barConfig)


    }
}
