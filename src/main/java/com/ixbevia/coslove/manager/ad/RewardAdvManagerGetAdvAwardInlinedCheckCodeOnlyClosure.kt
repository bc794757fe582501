/*
 * Wraps an untyped upstream flow so each collection routes values through
 * AdvAwardCodeFilterCollector. It yields the data of accepted responses and throws on rejected
 * ones.
 */
package com.ixbevia.coslove.manager.ad

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RewardAdvManagerGetAdvAwardInlinedCheckCodeOnlyClosure(private val upstream:Flow<Any>): Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(
            AdvAwardCodeFilterCollector(collector)
        )
    }
}
