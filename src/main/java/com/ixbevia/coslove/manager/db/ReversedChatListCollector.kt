/*
 * Wraps a downstream collector so each received chat list is emitted to it in reversed order.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.FlowCollector

class ReversedChatListCollector(private val collector: FlowCollector<List<ChatMsgInfo>>) : FlowCollector<List<ChatMsgInfo>> {
    override suspend fun emit(value: List<ChatMsgInfo>) {
        // Reverses a copy, leaving the upstream list unchanged.
        collector.emit(value.toMutableList().apply {
            reverse()
        })
    }
}
