package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps every item of the upstream flow to Unit, passing the message to the callback on each emission.
 */
class LiveChatRecycleViewViewModelUploadFileInlinedMapClosure3(
    private val upstream: Flow<ChatMsgInfo>,
    private val callback: (ChatMsgInfo) -> Unit,
    private val msg: ChatMsgInfo
) : Flow<Unit> {
    /**
     * Each collect starts a fresh upstream collection. The callback fires once per upstream item,
     * always with the captured msg rather than the emitted value.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(UploadFileMapCollector(collector, callback, msg))
    }
}
