package com.ixbevia.coslove.widget

import android.view.View
import android.widget.TextView

import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.widget.titlebar.ITitleBar
import com.ixbevia.lib.common.widget.titlebar.TitleBarConfig

/**
 * ITitleBar that shows nothing: it has no views, and config updates are ignored.
 */
class NullTitleBar : ITitleBar {
    override fun getCloseView(): View? {
        return null
    }

    /**
     * A fresh, detached empty View on each call, since the container may not be null.
     */
    override fun getContainer(): View {
        return View(AppUtils.getContext())
    }

    override fun getLeftView(): View? {
        return null
    }

    override fun getRightView(): View? {
        return null
    }

    override fun getTitleView(): TextView? {
        return null
    }

    override fun updateConfig(titleBarConfig: TitleBarConfig) {
    }


}
