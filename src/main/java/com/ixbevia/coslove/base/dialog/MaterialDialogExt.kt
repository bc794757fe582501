package com.ixbevia.coslove.base.dialog

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Builds a [MaterialDialog] on this context with the given behavior; the dialog is not shown yet.
 */
fun Context.createDialog(behavior: DialogBehavior = DefaultBehavior()): MaterialDialog {
    return MaterialDialog(this, behavior)
}

/**
 * Same as [Context.createDialog], for callers that hold the context as a value.
 */
@JvmName("createDialogOf")
fun createDialog(context: Context, behavior: DialogBehavior = DefaultBehavior()): MaterialDialog {
    return context.createDialog(behavior)
}

/**
 * The content view of the dialog: the custom view when one was set, otherwise the behavior's
 * default content; null when the layout is empty.
 */
fun MaterialDialog.getCustomView(): View? {
    // Without a custom view, the first child is taken as the default content.
    return view.customView ?: if (view.childCount > 0) view.getChildAt(0) else null
}

/**
 * Runs [callback] every time the dialog is dismissed, whether by a button, cancel or code.
 * Replaces any dismiss listener set before.
 */
fun MaterialDialog.onDismiss(callback: (MaterialDialog) -> Unit): MaterialDialog = apply {
    // The callback receives this dialog, not the DialogInterface that the platform passes in.
    setOnDismissListener { callback(this) }
}

/**
 * Runs [callback] when the dialog is cancelled by back or an outside touch. Replaces any cancel
 * listener set before.
 */
fun MaterialDialog.onCancel(callback: (MaterialDialog) -> Unit): MaterialDialog = apply {
    setOnCancelListener { callback(this) }
}

/**
 * Hides the soft keyboard opened from this dialog's window.
 */
fun MaterialDialog.hideKeyboard() {
    // When nothing has focus the decor view is used, since every view of a window carries the same
    // token. Nothing happens when the dialog has no window.
    val focused: View = currentFocus ?: window?.decorView ?: return
    val imm = windowContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(focused.windowToken, 0)
}
