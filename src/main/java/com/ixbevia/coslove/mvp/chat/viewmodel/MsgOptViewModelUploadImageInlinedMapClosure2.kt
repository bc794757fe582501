/*
 * Adapts sourceFlow into a cold Flow<Unit>. Nothing is sent until collect is called, and each call
 * collects sourceFlow again from its start.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Sends each incoming message's image and emits Unit for it.
class MsgOptViewModelUploadImageInlinedMapClosure2(
    private val sourceFlow: Flow<ChatMsgInfo>,
    private val viewModel: MsgOptViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each message's send runs inside this collect call, on the caller's coroutine.
        sourceFlow.collect(UploadImageMappedCollector(collector, viewModel))
    }
}
