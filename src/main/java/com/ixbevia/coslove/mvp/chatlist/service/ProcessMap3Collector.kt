/*
 * Stores each note list in two shared holders, the interceptor's aiChatHistoryMsgs and the
 * recovery service's current list, then forwards it unchanged.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.recovermsg.MsgRecoverService
import kotlinx.coroutines.flow.FlowCollector

/**
 * AI聊天请求消息过滤处理
 */
class ProcessMap3Collector<T>(
    private val `collector`: FlowCollector<List<MessageNote>>
) : FlowCollector<T> {
    override suspend fun emit(`value`: T) {
        val it: List<MessageNote> = value as List<MessageNote>

        // 准备聊天用户消息列表
        AIMsgInterceptor.aiChatHistoryMsgs.value = it

        // A mutable copy is stored, so edits there do not touch the list being forwarded.
        MsgRecoverService.currMessageList = it.toMutableList()
        collector.emit(it)
    }
}
