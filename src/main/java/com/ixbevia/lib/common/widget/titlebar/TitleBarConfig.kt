/*
 * A plain mutable holder of optional title bar settings, where every field starts as null.
 * TitleBar applies it both at construction and through updateConfig. For containerHeight,
 * rightDrawableSize, expandStatusBar, the two background fields and rightViewMarginRight, TitleBar
 * skips null values, so the bar keeps its current state for them.
 */
package com.ixbevia.lib.common.widget.titlebar

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

class TitleBarConfig {
    var title: String? = null
    var titleColorList: ColorStateList? = null
    var titleTextColor: Int? = null
    var titleBold: Boolean? = null
    var titleTextSize: Float? = null
    var rightText: String? = null
    var rightTextColor: Int? = null
    var rightColorList: ColorStateList? = null
    var rightTextSize: Float? = null
    var iconSize: Int? = null
    var backVisible: Boolean? = null
    var closeVisible: Boolean? = null
    var rightVisible: Boolean? = null
    var rightDrawable: Drawable? = null
    /**
     * backIcon and backDrawable both target the back image, and the icon is applied after the
     * drawable; the close pair works the same way.
     */
    var backIcon: Int? = null
    var backDrawable: Drawable? = null
    var closeIcon: Int? = null
    var closeDrawable: Drawable? = null
    var rightDrawableSize: Int? = null
    var visible: Boolean? = null
    var containerHeight: Int? = null
    var rightViewMarginRight: Int? = null
    var expandStatusBar: Boolean? = null
    var backgroundColor: Int? = null
    var backgroundResource: Int? = null
}
