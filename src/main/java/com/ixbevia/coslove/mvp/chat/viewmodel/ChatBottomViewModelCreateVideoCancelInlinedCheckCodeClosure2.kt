/*
 * Shaped as a `Flow.catch` action: it shows the throwable's message as a toast when it is
 * non-empty, prints the stack trace and emits nothing, so the flow ends without a value.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class ChatBottomViewModelCreateVideoCancelInlinedCheckCodeClosure2 :
    suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: kotlinx.coroutines.flow.FlowCollector<String>,
        e: Throwable
    ) {
        if (!e.message.isNullOrEmpty()) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
