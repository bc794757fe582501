/*
 * Adapts a flow of raw JSON strings into a flow of BaseHttpData<JSONObject>. Each collect
 * subscribes to upstream again, and every string passes through FastJsonHttpDataCollector.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppConfigManagerRewardItemsListInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val flow: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(FastJsonHttpDataCollector(collector, flow))
    }
}
