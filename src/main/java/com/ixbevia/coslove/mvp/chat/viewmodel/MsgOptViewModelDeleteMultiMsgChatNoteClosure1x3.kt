/*
 * Runs the optional callback in the given scope. When the callback is null, nothing happens.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class MsgOptViewModelDeleteMultiMsgChatNoteClosure1x3(
    private val callBack: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callBack?.invoke()
    }
}
