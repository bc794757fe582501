/*
 * Catch handler for a String flow: prints the error's stack trace and emits no replacement value.
 */
package com.ixbevia.coslove.mvp.groupchat

import kotlinx.coroutines.flow.FlowCollector

internal class AiGroupMsgViewModelResetAiGroupClosure :
    suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, it: Throwable) {
        it.printStackTrace()
    }
}
