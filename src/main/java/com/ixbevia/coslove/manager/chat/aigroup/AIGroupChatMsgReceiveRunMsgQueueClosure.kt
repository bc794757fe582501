package com.ixbevia.coslove.manager.chat.aigroup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Drains AIGroupChatMsgReceive.msgQueue until the queue is empty or isMsgQueueRunning is cleared,
 * then returns.
 */
internal class AIGroupChatMsgReceiveRunMsgQueueClosure : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            if (!AIGroupChatMsgReceive.isMsgQueueRunning) {
                break
            }
            val msg = AIGroupChatMsgReceive.msgQueue.poll()
            if (null != msg) {
                // Each message is handled on the main thread, one at a time, in queue order.
                withContext(Dispatchers.Main) {
                    AIGroupChatMsgReceive.handlerMessage(msg)
                }
                //Slow down receiving
                delay(200.toLong())
            } else {
                // An empty poll ends the loop by clearing the running flag, under the senders'
                // lock, so a message added meanwhile is either seen here or starts a new worker.
                synchronized(AIGroupChatMsgReceive.lock) {
                    if (AIGroupChatMsgReceive.msgQueue.size == 0) {
                        AIGroupChatMsgReceive.isMsgQueueRunning = false
                    }
                }
            }
        }
    }
}
