/*
 * Wraps an untyped upstream flow so each element goes through UpdateLiveCheckCodeCollector, which
 * checks the response code and passes the response's data downstream as a JSONObject.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class MsgHistoryManagerUpdateLiveMsgAvatarAndNameForChatInlinedCheckCodeOnlyClosure(private val upstream: Flow<Any?>) :
    Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(UpdateLiveCheckCodeCollector(collector))
    }
}
