/*
 * Passes each upload-result object through SendVoiceMapCollector, so the collector gets the same
 * ChatMsgInfo instance, updated with its voice url, once per item.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SendVoiceMapFlow(
    private val upstream: Flow<JSONObject?>,
    private val msg: ChatMsgInfo,
) : Flow<ChatMsgInfo?> {

    override suspend fun collect(collector: FlowCollector<ChatMsgInfo?>) {
        upstream.collect(SendVoiceMapCollector(collector, msg))
    }
}
