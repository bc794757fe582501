package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

// Shows the error message as a toast, if any, and prints the stack trace.
class SoundViewModelInvokeDeleteApiInlinedCheckCodeClosure2 :
    suspend (FlowCollector<JSONObject>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<JSONObject>, e: Throwable) {
        // A null or empty message shows no toast, but the trace is still printed.
        if (!e.message.isNullOrEmpty()) {
            ToastUtils.show(e.message)
        }
        // This handler only logs. The flow still completes without emitting.
        e.printStackTrace()
    }
}
