/*
 * Title-slot view delegate for fragments that splits toolbar creation from binding. onCreateView
 * binds the toolbar with config right away, so config must be assigned before the view is created,
 * or the lateinit access throws.
 */
package com.ixbevia.lib.common.ui.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ToolbarConfig
import com.dylanc.loadingstateview.ViewType

abstract class BaseToolbarViewFragmentDelegate : LoadingStateView.ViewDelegate(ViewType.TITLE) {
    lateinit var config: ToolbarConfig

    abstract fun onCreateToolbar(inflater: LayoutInflater, parent: ViewGroup): View

    abstract fun onBindToolbar(config: ToolbarConfig)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return onCreateToolbar(inflater, parent).apply {
            onBindToolbar(config)
        }
    }
}
