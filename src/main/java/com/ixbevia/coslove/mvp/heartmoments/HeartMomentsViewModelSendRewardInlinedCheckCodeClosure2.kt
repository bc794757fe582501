package com.ixbevia.coslove.mvp.heartmoments

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

// Shows the error message as a toast, if there is one, and prints the stack trace.
class HeartMomentsViewModelSendRewardInlinedCheckCodeClosure2 :
    suspend (FlowCollector<in JSONObject>, Throwable) -> Unit {
    /**
     * The collector is unused, so nothing is emitted after an error and the flow completes.
     */
    override suspend fun invoke(collector: FlowCollector<in JSONObject>, error: Throwable) {
        // A null or empty message skips the toast, but the stack trace is always printed.
        if (!error.message.isNullOrEmpty()) {
            ToastUtils.show(error.message)
        }
        error.printStackTrace()
    }
}
