/*
 * Maps each JSONObject from the source to Unit, while MapLoadCollector clears the BgVM loading
 * flag and starts the background image preload.
 */
package com.ixbevia.coslove.viewmodel

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BgVMSetAiGroupBackgroundInlinedMapClosure(private val source: Flow<JSONObject>, private val vm:BgVM) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(MapLoadCollector(collector, vm))
    }
}
