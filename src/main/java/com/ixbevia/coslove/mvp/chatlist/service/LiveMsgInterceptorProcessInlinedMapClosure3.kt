/*
 * Turns each MsgNoteResult into a list of MessageNote. It does this through
 * ProcessSortedCollector, which calls interceptor.updateAndSortMessages for every incoming result.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.manager.db.bean.MessageNote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveMsgInterceptorProcessInlinedMapClosure3(
    private val flow: Flow<LiveMsgInterceptor.MsgNoteResult>,
    private val interceptor: LiveMsgInterceptor
) : Flow<List<MessageNote>> {
    override suspend fun collect(
        collector: FlowCollector<List<MessageNote>>
    ) {
        // Each upstream result produces exactly one emitted list, in the same order.
        flow.collect(ProcessSortedCollector(collector, interceptor))
    }
}
