/*
 * Handles a failure in a Unit flow by printing the stack trace only, with no emission.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class MsgOptViewModelDeleteChatNoteClosure3 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        e.printStackTrace()
    }
}
