/*
 * Reverses every chat message list emitted by the source before handing it to the collector, and
 * takes only the source flow.
 */
package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReversedChatListFlow(
    private val sourceFlow: Flow<List<ChatMsgInfo>>
) : Flow<List<ChatMsgInfo>> {
    override suspend fun collect(collector: FlowCollector<List<ChatMsgInfo>>) {
        sourceFlow.collect(ReversedChatListCollector(collector)) // 包装一个collector来翻转列表
    }
}
