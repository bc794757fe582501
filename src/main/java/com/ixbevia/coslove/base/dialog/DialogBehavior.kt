package com.ixbevia.coslove.base.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window

/**
 * Lets a dialog delegate theme, view creation, background and window sizing; implementations may
 * keep state between createView and getDialogLayout.
 */
interface DialogBehavior {
    fun getThemeRes(): Int

    fun createView(
            creatingContext: Context,
            dialogWindow: Window,
            layoutInflater: LayoutInflater,
            dialog: Dialog
    ): ViewGroup


    /**
     * Retrieves the main content view of the dialog.
     *
     * @param root the root view
     * @return the view representing the content of the dialog
     */
    fun getDialogLayout(root: ViewGroup): DialogLayout

    /**
     * Sets the background color of the dialog's content view.
     *
     * @param view the content view of the dialog
     * @param color the background color
     */
    fun setBackgroundColor(view: DialogLayout, color: Int)

    fun setWindowConstraints(context: Context, window: Window, view: DialogLayout)

    fun onPreShow(dialog: Dialog)

    fun onPostShow(dialog: Dialog)

    /**
     * Return value signals whether the behavior handled dismissal itself; the default returns
     * false.
     */
    fun onDismiss():Boolean
}

/**
 * 设置dialog高度占比
 * @param value Int or Float
 */
fun Window.setUpHeightPercent(value: Any) {
    //获取高度
    var heightPercent = when (value) {
        is Float -> value
        is Int -> value.toFloat()
        else -> return
    }
    // Display size is the full screen size, so the percentage is of the screen, not of the parent
    // view.
    val wm = windowManager.defaultDisplay
    //获取高度
    val screenHeight = wm.height
    //获取对话框当前的参数值
    val p = attributes
    // -1 means full height, -2 means half height; e.g. 40 on a 2000px screen gives 800px.
    if (heightPercent == -1f) {
        p.height = screenHeight
    } else if (heightPercent == -2f) {
        p.height = screenHeight/2
    } else {
        // Values above 100 are clamped, so 150 gives full height; negatives other than -1 and -2
        // are not clamped.
        if (heightPercent > 100) {
            heightPercent = 100f
        }
        heightPercent /= 100f
        p.height = (heightPercent * screenHeight).toInt()
    }
}


/**
 * 设置dialog宽度占比
 * @param value Int or Float
 */
fun Window.setUpWidthPercent(value: Any) {
    //获取宽度
    var widthPercent = when (value) {
        is Float -> value
        is Int -> value.toFloat()
        else -> return
    }
    val wm = windowManager.defaultDisplay
    //获取宽度
    val screenWidth = wm.width
    //获取对话框当前的参数值
    val p = attributes
    // Same rules as height, e.g. 80 on a 1080px width gives 864px; -2 gives 540px.
    if (widthPercent == -1f) {
        p.width = screenWidth
    } else if (widthPercent == -2f) {
        p.width = screenWidth/2
    } else {
        if (widthPercent > 100) {
            widthPercent = 100f
        }
        widthPercent /= 100f
        p.width = (widthPercent * screenWidth).toInt()
    }
}
