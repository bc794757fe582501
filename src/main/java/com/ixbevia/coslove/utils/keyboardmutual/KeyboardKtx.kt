package com.ixbevia.coslove.utils.keyboardmutual

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * The lifecycle owner of a view: the one set on it or an ancestor, or else the activity (or other
 * LifecycleOwner context) it lives in.
 */
@JvmName("getLifecycleOwnerOf")
fun getLifecycleOwner(view: View): LifecycleOwner? {
    // The view tree owner comes first, such as a fragment's view owner, before any context.
    view.findViewTreeLifecycleOwner()?.let { return it }
    var ctx: Context? = view.context
    while (ctx != null) {
        if (ctx is LifecycleOwner) return ctx
        // The loop unwraps context wrappers and stops with null at a context that is neither a
        // wrapper nor an owner.
        ctx = (ctx as? ContextWrapper)?.baseContext
    }
    return null
}

fun View.getLifecycleOwner(): LifecycleOwner? = getLifecycleOwner(this)

/**
 * Hides the soft keyboard of the window this view is in.
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun View.hideKeyboard() = hideKeyboard(this)

/**
 * Focuses this view and shows the soft keyboard for it, retrying once the window has focus.
 */
fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    // showSoftInput returns false when not accepted, for example before the window has focus.
    // There is one retry, and its result is ignored.
    if (!imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)) {
        postDelayed({
            requestFocus()
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }
}

/**
 * Reports the keyboard of this window (which should resize for it) to [callback] as
 * (height in pixels, shown), once per change. [rect] is reused for the measurement. The listener
 * is added to [rootView] (the decor view when null) and removed when that view is detached.
 */
fun Window.setWindowKeyboardListener(rootView: View?, rect: Rect, callback: (Int, Boolean) -> Unit) {
    val decor = decorView
    val target = rootView ?: decor
    // The threshold is 100dp, so diffs up to this size come from system bars.
    val minKeyboard = (100 * decor.resources.displayMetrics.density).toInt()
    // -1 marks that nothing has been measured yet.
    var lastHeight = -1
    // The largest visible bottom seen is the bottom of the screen without a keyboard.
    var baseBottom = decor.resources.displayMetrics.heightPixels
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        // The decor view's frame is always measured, even when rootView is given.
        decor.getWindowVisibleDisplayFrame(rect)
        if (rect.bottom <= 0) return@OnGlobalLayoutListener
        if (rect.bottom > baseBottom) baseBottom = rect.bottom
        val diff = baseBottom - rect.bottom
        val height = if (diff > minKeyboard) diff else 0
        if (height != lastHeight) {
            // The first measurement with no keyboard is not reported.
            val first = lastHeight == -1
            lastHeight = height
            // For example, if the keyboard first shows 800 px, the first call is (800, true). A
            // later close gives (0, false).
            if (!first || height > 0) callback(height, height > 0)
        }
    }
    target.viewTreeObserver.addOnGlobalLayoutListener(listener)
    target.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            // The listener is gone for good, so a view attached again is no longer reported.
            v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            v.removeOnAttachStateChangeListener(this)
        }
    })
}
