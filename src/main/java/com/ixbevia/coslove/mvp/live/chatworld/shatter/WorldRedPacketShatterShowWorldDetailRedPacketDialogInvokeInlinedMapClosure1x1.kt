/*
 * Wraps a flow of responses so that collecting it updates and saves the given chat message for
 * each response, then yields a triple of code, message and response, mutating the same message
 * object on every emission.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.bean.OpenRedPacketBean
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理响应信息
 */
class WorldRedPacketShatterShowWorldDetailRedPacketDialogInvokeInlinedMapClosure1x1(
    private val upstream: Flow<BaseHttpData<OpenRedPacketBean>>,
    private val chatMsgInfo: ChatMsgInfo,
) : Flow<Triple<Int, ChatMsgInfo, BaseHttpData<OpenRedPacketBean>>> {
    override suspend fun collect(collector: FlowCollector<Triple<Int, ChatMsgInfo, BaseHttpData<OpenRedPacketBean>>>) {
        upstream.collect(MapRedPacketCollector(collector, chatMsgInfo))
    }
}
