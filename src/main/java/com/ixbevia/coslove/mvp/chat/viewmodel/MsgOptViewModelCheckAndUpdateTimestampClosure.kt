/*
 * Suspending block that writes one chat message's timestamp to the AI chat database, identified by
 * sender, receiver, role and message id.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.CoroutineScope

internal class MsgOptViewModelCheckAndUpdateTimestampClosure(
    private val chatNote: ChatMsgInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val roomManager = RoomManager.aiChat()
        // Each null id is sent as an empty string, so the update never receives null for them;
        // timestamp is passed unchanged.
        roomManager.updateTimestamp(
            chatNote.fromUserId ?: "",
            chatNote.toUserId ?: "",
            chatNote.role ?: "",
            chatNote.chatMsgId ?: "",
            chatNote.timestamp
        )
    }
}
