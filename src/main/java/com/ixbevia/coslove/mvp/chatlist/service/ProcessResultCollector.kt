/*
 * Maps each ParsedChatData to a MsgNoteResult through interceptor.processParsedData and emits
 * exactly one result per input.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import kotlinx.coroutines.flow.FlowCollector

class ProcessResultCollector(
    private val collector: FlowCollector<LiveMsgInterceptor.MsgNoteResult>,
    private val interceptor: LiveMsgInterceptor
) : FlowCollector<LiveMsgInterceptor.ParsedChatData> {

    override suspend fun emit(value: LiveMsgInterceptor.ParsedChatData) {
        // Any exception from processParsedData propagates up and ends the collection.
        val result = interceptor.processParsedData(value)
        collector.emit(result)
    }
}
