package com.ixbevia.coslove.manager.chat.aichat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// 轮询处理消息队列
internal class AIChatMsgListenerRunMsgQueueClosure : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 开启轮询时持续取出消息，队列取空后停止轮询
        while (AIChatMsgListener.isMsgQueueRunning) {
            // Each message is handed to AIChatMsgListenerRunMsgQueueClosure1x1 on the main
            // dispatcher, and this loop suspends until that block returns.
            AIChatMsgListener.msgQueue.poll()?.let { msg ->
                withContext(Dispatchers.Main, AIChatMsgListenerRunMsgQueueClosure1x1(msg))
                // Waits 200 ms between messages, so a burst of queued messages is spaced out.
                delay(200)
            } ?: run {
                // The loop stops only when poll returns null and the size check finds the queue
                // empty. The check and the flag's clearing hold the producers' lock, so a message
                // added meanwhile is either seen here or starts a new drain.
                synchronized(AIChatMsgListener.lock) {
                    if (AIChatMsgListener.msgQueue.size == 0) {
                        AIChatMsgListener.isMsgQueueRunning = false
                    }
                }
            }
        }
    }
}
