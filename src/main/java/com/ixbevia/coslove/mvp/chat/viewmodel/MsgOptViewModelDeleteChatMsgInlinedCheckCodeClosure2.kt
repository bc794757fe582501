/*
 * Handles a failure in a flow of nullable strings by showing a toast when the exception has a
 * message and printing the stack trace.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class MsgOptViewModelDeleteChatMsgInlinedCheckCodeClosure2 : suspend (FlowCollector<String?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String?>, e: Throwable) {
        // A null or empty message shows no toast. The handler emits nothing, so the flow ends
        // without a value.
        e.message?.takeIf { it.isNotEmpty() }?.let {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
