package com.ixbevia.coslove.manager.chat.livechat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** 逐条取出队列中的消息并在主线程处理，队列为空时停止 */
internal class LiveChatMsgReceiveRunMsgQueueClosure : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The loop ends only by clearing isMsgQueueRunning, which happens here when a poll finds
        // the queue empty, or when another writer clears the flag.
        while (LiveChatMsgReceive.isMsgQueueRunning) {
            LiveChatMsgReceive.msgQueue.poll()?.let { msg ->
                withContext(Dispatchers.Main) {
                    LiveChatMsgReceive.handlerMessage(msg)
                }
                // Spaces handled messages 200 ms apart; the wait runs off the main thread, after
                // handlerMessage returns.
                delay(200)
            } ?: run {
                // A poll that returns null on an empty queue stops the loop; the size check keeps
                // it running if a message arrived after the poll. Both hold the senders' lock, so
                // a message added later finds the flag cleared and starts a new consumer.
                synchronized(LiveChatMsgReceive.lock) {
                    if (LiveChatMsgReceive.msgQueue.size == 0) {
                        LiveChatMsgReceive.isMsgQueueRunning = false
                    }
                }

            }
        }
    }
}
