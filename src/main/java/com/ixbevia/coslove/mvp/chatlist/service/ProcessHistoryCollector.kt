/*
 * Records each list in shared state, then forwards it downstream.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.manager.db.bean.MessageNote

import kotlinx.coroutines.flow.FlowCollector

class ProcessHistoryCollector(
    private val collector: FlowCollector<List<MessageNote>>,
) : FlowCollector<List<MessageNote>> {

    override suspend fun emit(value: List<MessageNote>) {
        // The list is stored before it is emitted. As a result, readers of liveChatHistoryMsgs
        // already see it, and it remains stored even if downstream throws.
        LiveMsgInterceptor.liveChatHistoryMsgs.value = value
        collector.emit(value)
    }
}
