/*
 * Handles a caught flow error by printing its stack trace; the collector is left unused, so
 * nothing is emitted.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import kotlinx.coroutines.flow.FlowCollector

internal class MsgHistoryManagerUpdateLiveMsgAvatarAndNameForChatClosure4 :
    suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        e.printStackTrace()
    }
}
