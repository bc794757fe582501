/*
 * Adds typed extension properties to ToolbarConfig from the loadingstateview library, each
 * delegated through toolbarExtras so its value is stored on the config object rather than in a
 * field of this file. Together they describe the title bar's visibility, background, icons,
 * right-side view, text styling and click listener.
 */
package com.ixbevia.lib.common.ui.delegate

import android.graphics.drawable.Drawable
import com.ixbevia.lib.common.widget.titlebar.TitleBar
import com.dylanc.loadingstateview.ToolbarConfig
import com.dylanc.loadingstateview.toolbarExtras

/**
 * 配置配置上具有的扩展字段
 *
 */

//是否显示TitleBar,如果显示在显示的View上部
var ToolbarConfig.visible by toolbarExtras<Boolean>()

//背景图片
var ToolbarConfig.backgroundResource by toolbarExtras<Int>()

//背景色
var ToolbarConfig.backgroundColor by toolbarExtras<Int>()

//container高度，不包括状态栏
var ToolbarConfig.containerHeight by toolbarExtras<Int>()

//是否扩展不够状态栏的填充
var ToolbarConfig.expandStatusBar by toolbarExtras<Boolean>()


var ToolbarConfig.backVisible by toolbarExtras<Boolean>()

var ToolbarConfig.closeVisible by toolbarExtras<Boolean>()

var ToolbarConfig.rightVisible by toolbarExtras<Boolean>()

/**
 * Icons can be set either as an Int or as a Drawable; each is a separate property, so setting one
 * does not change the other.
 */
var ToolbarConfig.backIcon by toolbarExtras<Int>()

var ToolbarConfig.closeIcon by toolbarExtras<Int>()

var ToolbarConfig.backDrawable by toolbarExtras<Drawable>()

var ToolbarConfig.closeDrawable by toolbarExtras<Drawable>()

var ToolbarConfig.iconSize by toolbarExtras<Int>()



/**
 * Right-side view settings: drawable, its size and right margin, with its text size and color
 * below.
 */
var ToolbarConfig.rightDrawable by toolbarExtras<Drawable>()

var ToolbarConfig.rightDrawableSize by toolbarExtras<Int>()

var ToolbarConfig.rightViewMarginRight by toolbarExtras<Int>()


var ToolbarConfig.titleTextSize by toolbarExtras<Float>()

var ToolbarConfig.rightTextSize by toolbarExtras<Float>()

var ToolbarConfig.titleTextColor by toolbarExtras<Int>()

var ToolbarConfig.rightTextColor by toolbarExtras<Int>()

var ToolbarConfig.titleBold by toolbarExtras<Boolean>()


/**
 * Carries a listener of TitleBar's nested OnMultiClickListener type, so the config holds click
 * handling as well as styling.
 */
var ToolbarConfig.onMultiClickListener by toolbarExtras<TitleBar.OnMultiClickListener>()
