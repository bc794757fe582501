/*
 * Error handler for a string flow that shows the exception message as a toast when it is
 * non-empty, then prints the stack trace.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class AiGroupMsgViewModelDeleteAiGroupMsgHttpInlinedCheckCodeClosure2 :
    suspend (FlowCollector<String>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        if (!e.message.isNullOrEmpty()) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
