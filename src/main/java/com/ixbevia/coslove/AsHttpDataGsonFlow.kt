/*
 * Turns a flow of strings into a flow of BaseHttpData<JSONObject> by wrapping the downstream
 * collector, together with asHttpDataGson, in AsHttpDataGsonObjectCollector.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataGsonFlow(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataGson: Flow<Any>
) :
    Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        val collectorNew = AsHttpDataGsonObjectCollector<String>(collector, asHttpDataGson)
        // Upstream is collected afresh on every collect call, so each collector starts its own run
        // of the string flow.
        unsafeTransform.collect(collectorNew)
    }
}
