/*
 * Removes each message in the list from the AI chat records, keyed by that message's own role,
 * sender, receiver and message id.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal class MsgOptViewModelDeleteMultiMsgChatNoteClosure1x2(
    private val list: List<ChatMsgInfo>
) : suspend () -> Unit {
    override suspend fun invoke() {
        for (chatMsgInfo in list) {
            // Null ids become empty strings. An empty list performs no deletes.
            val userId = chatMsgInfo.fromUserId ?: ""
            val otherUserId = chatMsgInfo.toUserId ?: ""
            val chatMsgId = chatMsgInfo.chatMsgId ?: ""
            RoomManager.aiChat().deleteChatRecord(
                chatMsgInfo.role, userId, otherUserId, chatMsgId
            )
        }
    }
}
