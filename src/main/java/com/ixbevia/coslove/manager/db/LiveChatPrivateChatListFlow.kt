/*
 * Passes every list from the source flow to the collector with its element order reversed.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 翻转下列表
 */
class LiveChatPrivateChatListFlow(
    private val sourceFlow: Flow<List<ChatMsgInfo>>,
    private val manager: LiveChatPrivateDaoManager
) : Flow<List<ChatMsgInfo>> {
    override suspend fun collect(collector: FlowCollector<List<ChatMsgInfo>>) {
        // The source is collected anew on each collect call.
        sourceFlow.collect(ReversedChatListCollector(collector))
    }

}
