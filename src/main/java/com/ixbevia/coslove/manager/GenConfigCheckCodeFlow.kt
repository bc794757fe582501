/*
 * Wraps a flow of parsed responses so that collecting it yields only their data payloads. Each
 * item is checked by GenConfigCheckCodeCollector, and a failed check ends collection with an
 * exception.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GenConfigCheckCodeFlow(
    private val upstream: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(
            GenConfigCheckCodeCollector(
                collector
            )
        )
    }
}
