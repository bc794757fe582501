/* Stand-in for the LoadingStateView library (com.dylanc.loadingstateview), which Maven Central does not serve. */
package com.dylanc.loadingstateview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseToolbarViewDelegate : LoadingStateView.ViewDelegate(ViewType.TITLE) {
    internal var toolbarConfig: ToolbarConfig = ToolbarConfig()

    abstract fun onCreateToolbar(inflater: LayoutInflater, parent: ViewGroup): View

    abstract fun onBindToolbar(config: ToolbarConfig)

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        onCreateToolbar(inflater, parent).also { onBindToolbar(toolbarConfig) }
}
