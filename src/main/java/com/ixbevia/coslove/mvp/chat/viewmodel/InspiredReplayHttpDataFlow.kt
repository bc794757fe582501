/*
 * Exposes a JSONObject source as a BaseHttpData flow: each collect re-collects the source through
 * an InspiredReplayHttpDataCollector built from the downstream collector and the gson flow.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InspiredReplayHttpDataFlow(
    private val source: Flow<JSONObject>,
    private val gson: Flow<Any>
) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        source.collect(InspiredReplayHttpDataCollector(collector, gson))
    }

}
