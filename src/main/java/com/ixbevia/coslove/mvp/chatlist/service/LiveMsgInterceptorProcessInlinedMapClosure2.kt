/*
 * Turns ParsedChatData into MsgNoteResult by wrapping the downstream collector in
 * ProcessResultCollector. That collector passes each value to interceptor.processParsedData.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveMsgInterceptorProcessInlinedMapClosure2(
    private val flow: Flow<LiveMsgInterceptor.ParsedChatData>,
    private val interceptor: LiveMsgInterceptor
) : Flow<LiveMsgInterceptor.MsgNoteResult> {
    override suspend fun collect(
        collector: FlowCollector<LiveMsgInterceptor.MsgNoteResult>
    ) {
        // Values are mapped one at a time, in upstream order, inside this collect call.
        flow.collect(ProcessResultCollector(collector, interceptor))
    }
}
