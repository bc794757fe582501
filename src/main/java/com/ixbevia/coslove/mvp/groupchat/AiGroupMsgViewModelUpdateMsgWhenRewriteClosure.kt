/*
 * Applies a rewritten message. The AI group store is updated first. The conversation summary found
 * under the message's role is then changed too, but only if it points at this message, and
 * listeners are told of the new summary.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.msgDao

import kotlinx.coroutines.CoroutineScope

/**
 * 更新消息须改变的地方
 * @param data ChatMsgInfo
 */
internal class AiGroupMsgViewModelUpdateMsgWhenRewriteClosure(
    private val data: ChatMsgInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 更新消息
        RoomManager.aiGroup().updateMsgWhenRewrite(data)

        val preMsgNote = scope.msgDao().getMessageNote(data.role ?: "")
        if (preMsgNote?.contentMsgId == data.chatMsgId) {
            // 更新消息联动
            preMsgNote?.chatMsgType = data.chatMsgType
            preMsgNote?.content = data.content

            preMsgNote?.let {
                scope.msgDao().update(it)

                // Listeners are notified only after the database update has returned.
                MessageNoteReceive.updateMsgItem(it)
            }
        }
    }
}
