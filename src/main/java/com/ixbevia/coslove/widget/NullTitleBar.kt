/*
 * An ITitleBar with no visible bar: the optional views are null, and the views the interface
 * requires are new, detached views built from the app context.
 */
package com.ixbevia.coslove.widget

import android.view.View
import android.widget.TextView

import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.widget.titlebar.ITitleBar
import com.ixbevia.lib.common.widget.titlebar.TitleBarConfig

class NullTitleBar : ITitleBar {
    override val closeView: View? get() {
        return null
    }

    /**
     * Each read builds a new View, so callers never get the same instance twice.
     */
    override val container: View get() {
        return View(AppUtils.getContext())
    }

    override val leftView: View? get() {
        return null
    }

    override val rightView: View? get() {
        return null
    }

    /**
     * Like the container, a fresh detached TextView, since the title view may not be null.
     */
    override val titleView: TextView get() {
        return TextView(AppUtils.getContext())
    }

    override fun updateConfig(titleBarConfig: TitleBarConfig) {
    }


}
