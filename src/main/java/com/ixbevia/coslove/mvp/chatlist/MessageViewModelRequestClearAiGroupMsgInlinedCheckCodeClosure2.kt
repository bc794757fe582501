/*
 * Error handler taking the collector and the caught throwable: it shows the exception message as a
 * toast when non-empty, then prints the stack trace.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class MessageViewModelRequestClearAiGroupMsgInlinedCheckCodeClosure2 : suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        e.message.apply {
            if(isNullOrEmpty()) return@apply
            ToastUtils.show(this)
        }
        e.printStackTrace()
    }
}
