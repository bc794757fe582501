package com.ixbevia.coslove.mvp.groupchat

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

// Shows the error message as a toast when there is one, then prints the stack trace.
class AiGroupMsgViewModelResetAiGroupInlinedCheckCodeClosure2 :
    suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, it: Throwable) {
        // A toast is only shown when the message is non-empty, so a blank error stays silent.
        if (!it.message.isNullOrEmpty()) {
            ToastUtils.show(it.message)
        }
        it.printStackTrace()
    }
}
