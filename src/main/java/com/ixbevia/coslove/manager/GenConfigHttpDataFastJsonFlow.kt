/*
 * Turns a flow of raw response strings into BaseHttpData items. It collects the upstream through
 * FastJsonHttpDataCollector and hands that collector the source flow as well.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GenConfigHttpDataFastJsonFlow(
    private val upstream: Flow<String>,
    private val source: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Nothing runs until this flow is collected, and each collect call starts a fresh
        // collection of the upstream.
        upstream.collect(
            FastJsonHttpDataCollector(
                collector
            ,   source
            )
        )
    }
}
