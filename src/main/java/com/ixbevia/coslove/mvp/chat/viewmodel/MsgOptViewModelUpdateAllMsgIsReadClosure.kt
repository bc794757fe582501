package com.ixbevia.coslove.mvp.chat.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of updateAllMsgIsRead, run on the IO dispatcher.
 */
internal class MsgOptViewModelUpdateAllMsgIsReadClosure(
    private val role: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Forwards the scope and role unchanged.
        updateAllMsgIsReadBody(scope, role)
    }
}
