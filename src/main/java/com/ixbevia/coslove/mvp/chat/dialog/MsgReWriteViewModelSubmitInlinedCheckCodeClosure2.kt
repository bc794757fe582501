/*
 * Error handler for the submit chain: it toasts the throwable's message only when it is non-empty,
 * prints the stack trace, and emits nothing.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

public class MsgReWriteViewModelSubmitInlinedCheckCodeClosure2 : suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        if (!e.message.isNullOrEmpty()) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
