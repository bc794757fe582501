/*
 * Maps a flow of raw response strings to BaseHttpData<JSONObject> envelopes through
 * PrivateChatGsonCollector, which parses with Gson before fastjson; the extra flow is only handed
 * to that collector.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrivateChatGsonFlow(
    private val upstream: Flow<String>,
    private val asHttpDataGson: Flow<BaseHttpData<JSONObject>>
) : Flow<BaseHttpData<JSONObject>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(PrivateChatGsonCollector(collector, asHttpDataGson))
    }
}
