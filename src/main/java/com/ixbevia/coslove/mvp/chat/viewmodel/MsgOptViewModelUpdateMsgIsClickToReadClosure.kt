/*
 * Marks one stored chat message as clicked-to-read and its role's message note as read, then logs
 * both update results.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.CoroutineScope

internal class MsgOptViewModelUpdateMsgIsClickToReadClosure(
    private val data: ChatMsgInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val aiChatDao = RoomManager.aiChat()
        // Unlike the plain read update, this call takes no flag. Null fields of the message are
        // sent as empty strings.
        val line =
            aiChatDao.updateMsgIsClickToRead(
                data.role.orEmpty(),
                data.fromUserId.orEmpty(),
                data.toUserId.orEmpty(),
                data.chatMsgId.orEmpty()
            )
        // The note is marked read by role alone, whether or not the message row matched.
        val line2 = aiChatDao.msgDao().updateIsRead(data.role.orEmpty(), true)
        KLog.i(
            "MsgOptViewModel",
            "更新已读 update line1 = ${line} line2 = ${line2}"
        )
    }
}
