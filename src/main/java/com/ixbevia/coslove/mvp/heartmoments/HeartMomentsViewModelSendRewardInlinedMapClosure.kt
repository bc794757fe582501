/*
 * Turns a flow of JSONObject results into a flow of Unit. Each call to collect subscribes to the
 * source through a SendRewardCollector that holds the downstream collector and the view model.
 */
package com.ixbevia.coslove.mvp.heartmoments

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HeartMomentsViewModelSendRewardInlinedMapClosure(
    private val source: Flow<JSONObject>,
    private val model: HeartMomentsViewModel,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(SendRewardCollector(collector, model))
    }
}
