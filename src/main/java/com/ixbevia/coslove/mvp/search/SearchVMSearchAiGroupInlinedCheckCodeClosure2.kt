/*
 * Handles a thrown error for a collector of JSONObject payloads. It shows the error message as a
 * toast when it is non-empty and always prints the stack trace, emitting nothing to the collector.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class SearchVMSearchAiGroupInlinedCheckCodeClosure2 :
    suspend (FlowCollector<JSONObject?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<JSONObject?>, error: Throwable) {
        // An error with a null or empty message, such as a failed code check whose msg is empty,
        // is printed but shows no toast.
        if (!error.message.isNullOrEmpty()) {
            ToastUtils.show(error.message)
        }
        error.printStackTrace()
    }
}
