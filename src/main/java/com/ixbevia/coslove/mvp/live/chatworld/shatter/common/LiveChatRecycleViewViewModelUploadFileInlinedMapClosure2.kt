/*
 * Turns each upload result JSONObject into the ChatMsgInfo passed in: UploadFileChatMsgCollector
 * writes the returned url into storage and into msg, then emits that same msg.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveChatRecycleViewViewModelUploadFileInlinedMapClosure2 constructor(
    private val source: Flow<JSONObject>,
    private val msg: ChatMsgInfo
) : Flow<ChatMsgInfo> {

    override suspend fun collect(collector: FlowCollector<ChatMsgInfo>) {
        source.collect(UploadFileChatMsgCollector(collector, msg = msg))
    }
}
