/*
 * Flow stage that sends each config payload to MainVMCommonConfigMapCollector with the given
 * positions key. It stores the log flags and emits Unit once per payload.
 */
package com.ixbevia.coslove

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MainVMGetCommonConfigInlinedMapClosure(
    private val upstream: Flow<JSONObject?>,
    private val key: String
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(MainVMCommonConfigMapCollector<JSONObject?>(collector, key))
    }
}
