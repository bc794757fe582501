/*
 * Handles errors for the lock-relation flow, with the same shape as the action that Flow.catch
 * takes. It shows the exception message as a toast and prints the stack trace.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class CaptureProDialogLockRelationInlinedCheckCodeClosure2 :
    suspend (FlowCollector<in JSONObject>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in JSONObject>, e: Throwable) {
        // A null or empty message shows no toast, but the stack trace is still printed.
        if (!e.message.isNullOrEmpty())
            ToastUtils.show(e.message)
        e.printStackTrace()
    }
}
