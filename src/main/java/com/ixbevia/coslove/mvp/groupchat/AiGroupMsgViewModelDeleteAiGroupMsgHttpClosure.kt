/*
 * Error handler for a string flow that only prints the throwable's stack trace and emits nothing.
 */
package com.ixbevia.coslove.mvp.groupchat

import kotlinx.coroutines.flow.FlowCollector

internal class AiGroupMsgViewModelDeleteAiGroupMsgHttpClosure :
    suspend (FlowCollector<String>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        e.printStackTrace()
    }
}
