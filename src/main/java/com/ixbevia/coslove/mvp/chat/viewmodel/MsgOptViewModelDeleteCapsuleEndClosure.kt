/*
 * Suspending block that deletes the AI chat records matching one message's role, id and message
 * type.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.CoroutineScope

internal class MsgOptViewModelDeleteCapsuleEndClosure(
    private val chatMsg: ChatMsgInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val roomManager = RoomManager.aiChat()
        // The three fields are passed as they are, null included, so any null handling is left to
        // deleteChatRecordByMsgType.
        roomManager.deleteChatRecordByMsgType(
            chatMsg.role,
            chatMsg.chatMsgId,
            chatMsg.chatMsgType
        )
    }
}
