/*
 * Turns a flow of strings into a flow of BaseHttpData<JSONObject>, with each string parsed by
 * CalculateScoreAsHttpDataGsonCollector, which tries Gson before fastjson.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalculateScoreAsHttpDataGsonFlow(
    private val unsafeTransformFlow: Flow<String>,
    private val asHttpDataGsonFlow: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Each collect call subscribes to the upstream again and uses a new collector for that
        // collection.
        unsafeTransformFlow.collect(CalculateScoreAsHttpDataGsonCollector(collector, asHttpDataGsonFlow))
    }
}
