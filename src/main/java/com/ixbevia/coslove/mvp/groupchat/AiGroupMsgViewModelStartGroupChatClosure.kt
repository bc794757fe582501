/*
 * Handler taking a string flow collector and a throwable: it prints the throwable's stack trace
 * and emits nothing to the collector.
 */
package com.ixbevia.coslove.mvp.groupchat

import kotlinx.coroutines.flow.FlowCollector

internal class AiGroupMsgViewModelStartGroupChatClosure :
    suspend (FlowCollector<in String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in String>, tr: Throwable) {
        tr.printStackTrace()
    }
}
