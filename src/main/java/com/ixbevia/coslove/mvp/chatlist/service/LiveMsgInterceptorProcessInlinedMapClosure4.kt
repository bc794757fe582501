/*
 * Passes each MessageNote list through ProcessHistoryCollector unchanged. On the way, that
 * collector publishes the list to the shared LiveMsgInterceptor.liveChatHistoryMsgs.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.manager.db.bean.MessageNote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveMsgInterceptorProcessInlinedMapClosure4(
    private val flow: Flow<List<MessageNote>>
) : Flow<List<MessageNote>> {
    override suspend fun collect(
        collector: FlowCollector<List<MessageNote>>
    ) {
        // This stage takes no interceptor because it only records and forwards values.
        flow.collect(ProcessHistoryCollector(collector))
    }
}
