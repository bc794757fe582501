/*
 * Turns a flow of response wrappers into their payloads: each collect re-collects the source
 * through InspiredReplayDataCollector, which may throw instead of emitting.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InspiredReplayDataFlow(
    private val source: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        source.collect(InspiredReplayDataCollector(collector))
    }

}
