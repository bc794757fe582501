/*
 * Maps each MsgNoteResult to a list of MessageNote through interceptor.updateAndSortMessages,
 * emitting one list per input.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.manager.db.bean.MessageNote

import kotlinx.coroutines.flow.FlowCollector

class ProcessSortedCollector(
    private val collector: FlowCollector<List<MessageNote>>,
    private val interceptor: LiveMsgInterceptor
) : FlowCollector<LiveMsgInterceptor.MsgNoteResult> {

    override suspend fun emit(value: LiveMsgInterceptor.MsgNoteResult) {
        // The returned list is forwarded as is, without copying.
        val result = interceptor.updateAndSortMessages(value)
        collector.emit(result)
    }
}
