/*
 * Title bar contract: title text, optional close, left and right views, a root container, and
 * config updates.
 */
package com.ixbevia.lib.common.widget.titlebar

import android.view.View
import android.widget.TextView

interface ITitleBar {
    val titleView: TextView
    val closeView: View?
    val leftView: View?
    val rightView: View?
    fun updateConfig(titleBarConfig: TitleBarConfig)
    val container: View
}
