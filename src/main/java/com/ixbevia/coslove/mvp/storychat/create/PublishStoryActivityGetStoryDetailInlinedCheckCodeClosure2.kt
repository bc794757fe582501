/*
 * Error handler shaped like a Flow catch action: it shows a toast with the error message and
 * prints the stack trace, emitting nothing to the collector.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class PublishStoryActivityGetStoryDetailInlinedCheckCodeClosure2 :
    suspend (FlowCollector<in JSONObject>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in JSONObject>, e: Throwable) {
        // A null or empty message skips the toast, but the stack trace is still printed.
        e.message?.takeIf { message -> message.isNotEmpty() }?.apply {
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
