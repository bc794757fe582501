/*
 * Coroutine block that hands one queued MsgType to AIChatMsgListener.handlerMessage for
 * main-thread delivery.
 */
package com.ixbevia.coslove.manager.chat.aichat

import kotlinx.coroutines.CoroutineScope

//分发队列中的单条消息
internal class AIChatMsgListenerRunMsgQueueClosure1x1(private val msg: AIChatMsgListener.MsgType) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AIChatMsgListener.handlerMessage(msg)
    }

}
