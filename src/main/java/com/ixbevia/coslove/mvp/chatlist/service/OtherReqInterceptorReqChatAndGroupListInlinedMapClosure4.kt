/*
 * Turns a chat-and-group flow into a Unit flow. Each upstream result replaces the shared merged
 * list, and then one Unit is emitted.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OtherReqInterceptorReqChatAndGroupListInlinedMapClosure4(
    private val flow: Flow<OtherReqInterceptor.ChatAndGroupResult>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(ChatAndGroupListCollector(collector))
    }
}
