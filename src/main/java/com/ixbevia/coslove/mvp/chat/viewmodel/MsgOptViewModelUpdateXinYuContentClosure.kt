/*
 * Stores the content of a chat message, supplying a role when the message has none.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.CoroutineScope

internal class MsgOptViewModelUpdateXinYuContentClosure(
    private val msg: ChatMsgInfo,
    private val role: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This changes the caller's message object, so the caller also sees the filled-in role.
        if (msg.role.isNullOrEmpty()) {
            msg.role = role
        }
        RoomManager.aiChat()
            .updateXinYuContent(msg)
    }
}
