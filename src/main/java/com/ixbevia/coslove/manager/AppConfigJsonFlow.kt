package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps the source so every element passes through AppConfigJsonCollector for logging before
 * reaching the downstream collector.
 */
internal class AppConfigJsonFlow(private val source: Flow<JSONObject>) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        source.collect(AppConfigJsonCollector(collector))
    }
}
