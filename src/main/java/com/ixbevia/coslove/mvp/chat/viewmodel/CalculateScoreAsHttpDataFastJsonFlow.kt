/*
 * Turns a flow of strings into a flow of BaseHttpData<JSONObject> by collecting the upstream with
 * a CalculateScoreAsHttpDataFastJsonCollector that wraps the downstream collector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CalculateScoreAsHttpDataFastJsonFlow(
    private val unsafeTransformFlow: Flow<String>,
    private val asHttpDataFastJsonFlow: Flow<String>,
) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // The upstream is collected again on every collect call, and both the downstream collector
        // and asHttpDataFastJsonFlow are handed to the collector.
        unsafeTransformFlow.collect(CalculateScoreAsHttpDataFastJsonCollector(collector, asHttpDataFastJsonFlow))
    }
}
