package com.ixbevia.lib.common.ui.delegate

import android.graphics.drawable.Drawable
import com.ixbevia.lib.common.widget.titlebar.TitleBar
import com.dylanc.loadingstateview.ToolbarConfig

/**
 * Function forms of the ToolbarConfig extras of ToolbarConfigExt.kt, for callers that read or set
 * them as getX() / setX(). Each returns null when the extra was never set.
 */

fun ToolbarConfig.getVisible(): Boolean? = visible

/**
 * Each function reads the extension property of the same name, so the function form and the
 * property form see the same value.
 */
fun ToolbarConfig.getBackgroundResource(): Int? = backgroundResource

fun ToolbarConfig.getBackgroundColor(): Int? = backgroundColor

fun ToolbarConfig.getContainerHeight(): Int? = containerHeight

fun ToolbarConfig.getExpandStatusBar(): Boolean? = expandStatusBar

fun ToolbarConfig.getBackVisible(): Boolean? = backVisible

fun ToolbarConfig.getCloseVisible(): Boolean? = closeVisible

fun ToolbarConfig.getRightVisible(): Boolean? = rightVisible

fun ToolbarConfig.getBackIcon(): Int? = backIcon

fun ToolbarConfig.getCloseIcon(): Int? = closeIcon

fun ToolbarConfig.getBackDrawable(): Drawable? = backDrawable

fun ToolbarConfig.getCloseDrawable(): Drawable? = closeDrawable

fun ToolbarConfig.getIconSize(): Int? = iconSize

fun ToolbarConfig.getRightDrawable(): Drawable? = rightDrawable

fun ToolbarConfig.getRightDrawableSize(): Int? = rightDrawableSize

fun ToolbarConfig.getRightViewMarginRight(): Int? = rightViewMarginRight

fun ToolbarConfig.getTitleTextSize(): Float? = titleTextSize

fun ToolbarConfig.getRightTextSize(): Float? = rightTextSize

fun ToolbarConfig.getTitleTextColor(): Int? = titleTextColor

fun ToolbarConfig.getRightTextColor(): Int? = rightTextColor

fun ToolbarConfig.getTitleBold(): Boolean? = titleBold

/**
 * Sets the one listener for the title bar's back, close, right and title long clicks.
 */
fun ToolbarConfig.setOnMultiClickListener(listener: TitleBar.OnMultiClickListener?) {
    // Only one listener is kept: a new one replaces it, and null removes it.
    onMultiClickListener = listener
}
