/*
 * Pass-through stage that logs every config object by collecting the upstream through
 * GenConfigLogCollector.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GenConfigLogFlow(
    private val upstream: Flow<JSONObject>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(
            GenConfigLogCollector(
                collector
            )
        )
    }
}
