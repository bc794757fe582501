package com.ixbevia.coslove.manager.db

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Emits each chat list of the upstream flow in reverse order. */
class LiveChatGroupDaoManagerGetChatListFlowInlinedMapClosure2(private val flow: Flow<List<ChatMsgInfo>>) : Flow<List<ChatMsgInfo>> {
    /**
     * Collection is cold: each call collects the upstream flow again, so every collector gets its
     * own reversed stream.
     */
    override suspend fun collect(collector: FlowCollector<List<ChatMsgInfo>>) {
        flow.collect(ReversedChatListCollector(collector))
    }
}
