package com.ixbevia.coslove.utils.keyboardmutual

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import com.ixbevia.coslove.base.BaseDialog

/**
 * An invisible, untouchable, full-height window of zero width that sits behind the soft keyboard
 * and is resized by it, so the keyboard height can be measured whatever the soft input mode of the
 * activity or dialog that shows the keyboard.
 *
 * [onHeightChange] gets the keyboard height in pixels on every change, 0 when it is hidden.
 */
class KeyboardDialog(
    activity: Activity,
    private val onHeightChange: (Int) -> Unit
) : BaseDialog(activity) {

    private val rect = Rect()
    private var baseBottom = 0
    private var lastHeight = -1
    private var contentView: View? = null

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { measure() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before content is set, so it has to precede super.onCreate and
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val view = View(context)
        contentView = view
        // Zero width draws nothing. Full height lets the keyboard's resize show up in the bottom
        // of the visible frame.
        setContentView(view, ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.let { w ->
            w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Not focusable and not touchable keep focus and touches on the windows below. With
            // ALT_FOCUSABLE_IM, the window can sit behind the keyboard.
            w.addFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
            // ADJUST_RESIZE shrinks the frame by the keyboard. STATE_UNCHANGED keeps showing this
            // window from opening or closing it.
            w.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
            )
            w.setWindowAnimations(0)
            w.attributes = w.attributes.also {
                it.width = 0
                it.height = WindowManager.LayoutParams.MATCH_PARENT
                it.gravity = Gravity.START or Gravity.TOP
                it.dimAmount = 0f
            }
        }
        // This is only a starting guess; any larger visible bottom replaces it.
        baseBottom = context.resources.displayMetrics.heightPixels
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun measure() {
        val view = contentView ?: return
        view.getWindowVisibleDisplayFrame(rect)
        // A bottom of zero or less means no frame yet.
        if (rect.bottom <= 0) return
        // The largest bottom seen is the bottom of the screen without a keyboard.
        if (rect.bottom > baseBottom) baseBottom = rect.bottom
        val diff = baseBottom - rect.bottom
        // Smaller differences come from system bars, not from a keyboard.
        val minKeyboard = (100 * context.resources.displayMetrics.density).toInt()
        val height = if (diff > minKeyboard) diff else 0
        // lastHeight starts at -1, so the first measurement is reported even when it is 0.
        if (height != lastHeight) {
            lastHeight = height
            onHeightChange(height)
        }
    }

    override fun onStop() {
        contentView?.viewTreeObserver?.let {
            // Removing from a dead observer throws.
            if (it.isAlive) it.removeOnGlobalLayoutListener(layoutListener)
        }
        super.onStop()
    }
}
