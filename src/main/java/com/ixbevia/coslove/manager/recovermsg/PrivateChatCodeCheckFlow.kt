/*
 * Narrows a flow of response envelopes to their JSONObject payloads through
 * PrivateChatCodeCheckCollector. An envelope that is rejected stops collection with that
 * collector's exception.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PrivateChatCodeCheckFlow(
    private val upstream: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(PrivateChatCodeCheckCollector(collector))
    }
}
