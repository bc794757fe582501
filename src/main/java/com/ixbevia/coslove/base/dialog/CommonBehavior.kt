/*
 * Supplies the default dialog behavior: a theme resource, a view inflated from layout_base_dialog,
 * a plain GradientDrawable background, empty show hooks and window setup. setWindowConstraints
 * takes one of two paths. With no windowConfig pairs it applies setUpDialogWindow with bgColor.
 * Otherwise it walks the pairs as named window settings and writes the edited attributes back at
 * the end. DefaultBehavior builds on createView and getDialogLayout.
 */
package com.ixbevia.coslove.base.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.ixbevia.coslove.R
import com.ixbevia.coslove.utils.kt.setUpDialogWindow

/** The default implementation of [DialogBehavior].  */
open class CommonBehavior(
    var style: Int = -1,
    var bgColor: String? = "#B3000000",
    private vararg val windowConfig: Pair<String,Any>
) : DialogBehavior {

    override fun getThemeRes(): Int {
        // -1 marks "no style given": it falls back to R.style.dialog_privacy, and any other value
        // is used as the theme unchanged.
        return if (style == -1) R.style.dialog_privacy else style
    }

    override fun createView(
            creatingContext: Context,
            dialogWindow: Window,
            layoutInflater: LayoutInflater,
            dialog: Dialog
    ): ViewGroup {
        // Inflated with a null parent, so the root's XML layout params are not applied here;
        // getDialogLayout later casts this root to DialogLayout, so the layout's root must be one.
        val dialogLayout = layoutInflater.inflate(R.layout.layout_base_dialog, null, false) as ViewGroup
        return dialogLayout
    }

    override fun getDialogLayout(root: ViewGroup) = root as DialogLayout


    override fun setBackgroundColor(view: DialogLayout, color: Int) {
        val bg = GradientDrawable()
        bg.setColor(color)
        view.setBackground(bg)
    }

    override fun onPreShow(dialog: Dialog) {}


    override fun onPostShow(dialog: Dialog) {}

    override fun onDismiss(): Boolean {
        return false
    }

    override fun setWindowConstraints(context: Context, window: Window, view: DialogLayout) {
        // Most keys edit this copy, and the write-back after the loop is what applies them; width
        // and height instead go through the extension functions, which edit window.attributes
        // themselves.
        val attributesLayoutParams = window.attributes
        // bgColor is used only on this path, so passing any windowConfig pair means the dim color
        // is ignored.
        if (windowConfig.isEmpty()){
            //默认
            window.setUpDialogWindow(bgColor)
        } else {
            // Transparent unless a bgDrawableRes entry below sets another background.
            window.setBackgroundDrawableResource(android.R.color.transparent)
            // Pairs apply in order, so a later duplicate key overwrites an earlier one. Unknown
            // keys are silently skipped, and a value of the wrong type makes the as cast throw
            // ClassCastException.
            windowConfig.forEach {
                when(it.first){
                    "gravity" -> {
                        attributesLayoutParams.gravity = it.second as Int
                    }
                    "xOffset" -> {
                        val x = it.second as Int
                        // A zero offset is skipped, leaving the existing x unchanged; the y branch
                        // below does the same.
                        if (x != 0){
                            attributesLayoutParams.x = x
                        }
                    }
                    "yOffset" -> {
                        val y = it.second as Int
                        if (y != 0){
                            attributesLayoutParams.y = y
                        }
                    }
                    "windowAnimations" -> {
                        attributesLayoutParams.windowAnimations = it.second as Int
                    }
                    "width" -> {
                        // width and height take a percent as an Int or Float, clamped at 100, or
                        // -1 or -2 for full or half screen. For example, 80 on a 1080-pixel-wide
                        // display gives 864. realWidth and realHeight set the attribute value
                        // directly instead.
                        window.setUpWidthPercent(it.second)
                    }
                    "height" -> {
                        window.setUpHeightPercent(it.second)
                    }
                    "alpha" -> {
                        attributesLayoutParams.alpha = it.second as Float
                    }
                    "bgDrawableRes" -> {
                        window.setBackgroundDrawableResource(it.second as Int)
                    }
                    "realWidth" -> {
                        attributesLayoutParams.width = it.second as Int
                    }
                    "realHeight" -> {
                        attributesLayoutParams.height = it.second as Int
                    }
                    "softInputMode" -> {
                        attributesLayoutParams.softInputMode = it.second as Int
                    }
                }
            }
            window.attributes = attributesLayoutParams
        }
    }

}
