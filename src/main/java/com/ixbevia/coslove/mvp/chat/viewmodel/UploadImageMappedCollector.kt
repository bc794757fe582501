/*
 * For each message, awaits viewModel.sendImageImpl and then emits Unit to the wrapped collector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.flow.FlowCollector

class UploadImageMappedCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: MsgOptViewModel
) : FlowCollector<ChatMsgInfo> {
    override suspend fun emit(value: ChatMsgInfo) {
        viewModel.sendImageImpl(value)
        // Skipped if sendImageImpl throws, so downstream sees Unit only for sends that returned.
        collector.emit(Unit)
    }
}
