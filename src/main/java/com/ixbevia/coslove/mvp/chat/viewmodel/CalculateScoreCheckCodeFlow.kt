/*
 * Turns a flow of BaseHttpData<JSONObject> into their data objects, so downstream collectors see
 * only responses that passed the code check.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalculateScoreCheckCodeFlow(
    private val unsafeTransformFlow: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        // A failed check throws out of this collect call.
        unsafeTransformFlow.collect(CalculateScoreCheckCodeCollector(collector))
    }
}
