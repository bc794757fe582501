/*
 * For each parsed response, records its code on the chat message through the shatter, then emits
 * the code paired with that message.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 打开红包http请求数据流处理接口回调
 */
class OpenRedPacketMapCollector(
    private val unsafeFlow: FlowCollector<Pair<Int, ChatMsgInfo>>,
    private val shatter: WorldRedPacketShatter,
    private val chatMsgInfo: ChatMsgInfo,
) : FlowCollector<BaseHttpData<String?>> {

    override suspend fun emit(value: BaseHttpData<String?>) {
        // mergeMsgState runs before the emit, so downstream receives the pair only after that call
        // has returned.
        shatter.mergeMsgState(value.code, chatMsgInfo)
        unsafeFlow.emit(Pair(value.code, chatMsgInfo))
    }
}
