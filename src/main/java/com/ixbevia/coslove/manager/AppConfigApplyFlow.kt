/*
 * Adapts a JSONObject flow into a Unit flow by collecting the source through AppConfigApplier,
 * which writes the config and then emits downstream.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppConfigApplyFlow(private val source: Flow<JSONObject>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(AppConfigApplier(collector))
    }
}
