package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Requests the voice url for one queued message (message, position).
 */
internal class StoryChatItemPlayShatterRunMsgQueueClosure1x1(
    private val shatter: StoryChatItemPlayShatter,
    private val msg: Pair<ChatMsgInfo, Int>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and asks for the voice url of message first at position second.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        shatter.requestVoicePlayUrl(msg.first, msg.second)
    }
}
