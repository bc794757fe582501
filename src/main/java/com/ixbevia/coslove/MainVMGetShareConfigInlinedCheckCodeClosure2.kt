package com.ixbevia.coslove

import com.ixbevia.coslove.bean.ChatShareConfig
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

// Error handler: shows the error message, if any, and prints the stack trace.
class MainVMGetShareConfigInlinedCheckCodeClosure2 : suspend (FlowCollector<ChatShareConfig>, Throwable) -> Unit {
    /**
     * A toast is shown only for a non-empty message. Nothing is emitted, so the flow completes
     * without a value.
     */
    override suspend fun invoke(collector: FlowCollector<ChatShareConfig>, e: Throwable) {
        if (!(e.message.isNullOrEmpty())) {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
