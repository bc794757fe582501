package com.ixbevia.coslove.mvp.teenager

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the error message, if any, and prints the stack trace.
 */
class TeenagerPassWordActivityOpenTeenagerInlinedCheckCodeClosure2 :
    suspend (FlowCollector<in JSONObject>, Throwable) -> Unit {

    /**
     * The collector is not used, so nothing is emitted after an error and the flow completes.
     */
    override suspend fun invoke(collector: FlowCollector<in JSONObject>, e: Throwable) {
        // A null or empty message shows no toast, but the stack trace is still printed.
        if (!e.message.isNullOrEmpty()){
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
