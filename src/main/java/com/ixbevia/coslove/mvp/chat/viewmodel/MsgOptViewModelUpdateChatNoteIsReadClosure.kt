/*
 * Marks one stored chat message and its role's message note as read when the closure is invoked as
 * a suspend block, then logs what both updates return.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.CoroutineScope

internal class MsgOptViewModelUpdateChatNoteIsReadClosure(
    private val data: ChatMsgInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val aiChatDao = RoomManager.aiChat()
        // The message is matched on role, sender, receiver and message id; null fields are passed
        // as empty strings instead of being skipped.
        val line =
            aiChatDao.updateIsRead(
                data.role.orEmpty(),
                data.fromUserId.orEmpty(),
                data.toUserId.orEmpty(),
                data.chatMsgId.orEmpty(),
                true
            )
        // This second update is keyed on role alone, so it runs whether or not the first one
        // matched a row.
        val line2 = aiChatDao.msgDao().updateIsRead(data.role.orEmpty(), true)
        KLog.i(
            "MsgOptViewModel",
            "更新已读 update line1 = ${line} line2 = ${line2}"
        )
    }
}
