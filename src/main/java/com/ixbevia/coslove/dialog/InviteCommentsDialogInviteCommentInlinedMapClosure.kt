/*
 * Maps each data string to Unit, closing the dialog on each item when dismiss is set, with
 * onDismiss fired before dismiss.
 */
package com.ixbevia.coslove.dialog

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InviteCommentsDialogInviteCommentInlinedMapClosure(private val upstream: Flow<String>,
private val dismiss: Boolean, private val type: Int, private val dialog: InviteCommentsDialog) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                if (dismiss) {
                    // Type 2 also shows a thank-you toast before closing; other types close
                    // without one.
                    if (type == 2)
                        ToastUtils.show("感谢你的反馈")

                    dialog.onDismiss.invoke()
                    dialog.dismiss()
                }

                // Unit is emitted whether or not the dialog was closed.
                collector.emit(Unit)
            }
        })
    }
}
