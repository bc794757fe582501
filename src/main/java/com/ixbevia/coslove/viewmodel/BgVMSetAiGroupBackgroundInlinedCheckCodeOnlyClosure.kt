/*
 * Turns an untyped source flow into a JSONObject flow: each collect re-collects the source through
 * CheckCodeOnlyCollector, which checks response codes.
 */
package com.ixbevia.coslove.viewmodel

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BgVMSetAiGroupBackgroundInlinedCheckCodeOnlyClosure(private val source: Flow<Any?>) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        source.collect(CheckCodeOnlyCollector(collector))
    }
}
