/*
 * Turns a flow of BaseHttpData<JSONObject> into a flow of their payloads by collecting upstream
 * through CheckCodeOnlyCollector, so a failing response stops collection with its exception.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeOnlyFlow(
    private val unsafeTransform: Flow<BaseHttpData<JSONObject>>
) :
    Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        val collectorNew = CheckCodeOnlyCollector<BaseHttpData<JSONObject>>(collector)
        unsafeTransform.collect(collectorNew)
    }
}
