/*
 * Adapts a flow of private-chat rows into a flow of chat messages. Each emitted value is cast to a
 * List of PrivateChatNote, converted through the manager's adapter, and forwarded to the wrapped
 * collector.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.PrivateChatNote
import kotlinx.coroutines.flow.FlowCollector

class ChatListFlowCollector<T>(
    private val collector: FlowCollector<List<ChatMsgInfo>>, private val manager: LiveChatPrivateDaoManager
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as List<PrivateChatNote>)
            .map { manager.adapter.toChatMsgInfo(it) }
            .let { collector.emit(it) }
    }
}
