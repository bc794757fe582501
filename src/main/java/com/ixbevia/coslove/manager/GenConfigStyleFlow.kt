/*
 * Final stage of the config chain: it stores the style arrays through GenConfigStyleCollector and
 * exposes only a Unit per item.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GenConfigStyleFlow(
    private val upstream: Flow<JSONObject>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            GenConfigStyleCollector(
                collector
            )
        )
    }
}
