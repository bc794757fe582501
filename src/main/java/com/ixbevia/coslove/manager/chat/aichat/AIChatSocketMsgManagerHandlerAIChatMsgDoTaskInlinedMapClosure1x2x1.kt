/*
 * Maps a flow of JSON objects into RoleDetail values. Each collect wires the upstream to a
 * RoleDetailMapCollector, which also updates the given chat message from every detail it parses.
 */
package com.ixbevia.coslove.manager.chat.aichat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RoleDetail
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIChatSocketMsgManagerHandlerAIChatMsgDoTaskInlinedMapClosure1x2x1(
    private val upstream: Flow<JSONObject>,
        private val msg: ChatMsgInfo
) : Flow<RoleDetail> {
    override suspend fun collect(collector: FlowCollector<RoleDetail>) {
        upstream.collect(RoleDetailMapCollector<Any?>(collector, msg))
    }
}
