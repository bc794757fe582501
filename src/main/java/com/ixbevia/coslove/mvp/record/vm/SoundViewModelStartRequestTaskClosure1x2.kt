/*
 * Handles a failure in a JSONObject flow by only printing the stack trace, emitting nothing to the
 * collector.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

internal class SoundViewModelStartRequestTaskClosure1x2 :
    suspend (FlowCollector<JSONObject>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<JSONObject>, e: Throwable) {
        e.printStackTrace()
    }
}
