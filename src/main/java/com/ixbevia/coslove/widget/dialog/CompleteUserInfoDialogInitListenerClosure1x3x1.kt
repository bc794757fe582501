/*
 * Runs when profile completion finishes: it reports true through the dialog's completeCallBack, if
 * one is set, and then dismisses the dialog.
 */
package com.ixbevia.coslove.widget.dialog

class CompleteUserInfoDialogInitListenerClosure1x3x1(private val dialog: CompleteUserInfoDialog) :
    (() -> Unit) {
    override fun invoke() {
        dialog.completeCallBack?.invoke(true)
        dialog.dismiss()
    }
}
