/*
 * Suspend block that hands one queued message to the shatter's realAddMessage; the coroutine scope
 * it receives is not used.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.CoroutineScope

class AIChatMsgReceiveShatterRunMsgQueueClosure1x1(
    private val shatter: AIChatMsgReceiveShatter,
    private val msg: ChatMsgInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        shatter.realAddMessage(msg)
    }
}
