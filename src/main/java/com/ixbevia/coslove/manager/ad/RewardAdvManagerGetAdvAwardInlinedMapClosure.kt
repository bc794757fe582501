/*
 * Turns a JSONObject flow into a Unit flow. On each collection, values pass through
 * AdvAwardSuccessCollector, which fires the success callback before emitting Unit downstream.
 */
package com.ixbevia.coslove.manager.ad

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RewardAdvManagerGetAdvAwardInlinedMapClosure(private val upstream:Flow<JSONObject>, private val callback:(JSONObject)->Unit):Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            AdvAwardSuccessCollector(collector,callback)
        )
    }
}
