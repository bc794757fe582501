/*
 * Completion handler shaped like a Flow onCompletion action: with dismiss set it fires the
 * dialog's onDismiss callback, then closes the dialog, ignoring the error value.
 */
package com.ixbevia.coslove.dialog

import kotlinx.coroutines.flow.FlowCollector

internal class InviteCommentsDialogInviteCommentClosure(private val dismiss: Boolean,
    private val dialog: InviteCommentsDialog) : suspend (FlowCollector<in String>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in String>, e: Throwable?) {
        if (dismiss) {
            dialog.onDismiss.invoke()
            dialog.dismiss()
        }
    }
}
