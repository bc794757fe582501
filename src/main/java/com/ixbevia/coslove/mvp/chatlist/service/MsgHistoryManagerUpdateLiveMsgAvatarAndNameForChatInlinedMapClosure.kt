/*
 * Wraps an untyped upstream flow so each element goes through UpdateLiveMapCollector, which stores
 * profile updates and then emits Unit.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class MsgHistoryManagerUpdateLiveMsgAvatarAndNameForChatInlinedMapClosure(private val upstream: Flow<Any?>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(UpdateLiveMapCollector(collector))
    }
}
