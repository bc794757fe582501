/*
 * Passes the submitted text to the dialog's callback, if one is set, then dismisses the dialog.
 */
package com.ixbevia.coslove.mvp.chat.dialog

internal class MsgReWriteDialogInitListenerClosure5x2(private val dialog: MsgReWriteDialog) : Function1<String, Unit> {
    override fun invoke(it: String) {
        dialog.callBack?.onSubmit(it)
        dialog.dismiss()
    }
}
