/*
 * Prints the stack trace of the throwable it receives and emits nothing to the collector, so the
 * error ends at the log.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.FlowCollector

internal class LiveChatRecordViewModelSendVoiceClosure2 :
    suspend (FlowCollector<in ChatMsgInfo>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in ChatMsgInfo>, it: Throwable) {
        it.printStackTrace()
    }
}
