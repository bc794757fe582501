/*
 * Turns a flow of response envelopes into a flow of their data payloads by routing collection
 * through CloseTeenagerCheckCodeCollector. A failed response therefore surfaces as an exception in
 * the collector.
 */
package com.ixbevia.coslove.mvp.teenager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TeenagerPassWordActivityCloseTeenagerInlinedCheckCodeClosure(private val unsafeTransformFlow: Flow<BaseHttpData<JSONObject>>) :
    Flow<JSONObject?> {
    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        return unsafeTransformFlow.collect(CloseTeenagerCheckCodeCollector(collector))
    }
}
