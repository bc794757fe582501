package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: each collect starts a new collection of the source, passing every item through the
 * check-code collector, which emits JSONObject values downstream.
 */
class LongMemoryGuideStatusCheckCodeFlow(

    private val source: Flow<Any?>

) : Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {

        source.collect(LongMemoryGuideStatusCheckCodeCollector<Any?>(collector))
    }
}

// Error handler for the checked flow: shows the message, if any, and prints the stack trace.
val longMemoryGuideStatusCheckCodeErrorHandler: suspend FlowCollector<JSONObject>.(Throwable) -> Unit = {

    if (!it.message.isNullOrEmpty()) {
        // Shown only when a message exists; the stack trace is printed either way.
        ToastUtils.show(it.message)
    }
    it.printStackTrace()

}
