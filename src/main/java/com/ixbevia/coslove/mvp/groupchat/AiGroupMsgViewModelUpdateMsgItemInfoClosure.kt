/*
 * Refreshes the stored conversation summary of an AI group from its latest message, as a suspend
 * function run in a coroutine scope. The summary is read, changed in place and written back
 * through the same msgDao.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chatlist.getContent
import com.ixbevia.coslove.utils.kt.isMe

import kotlinx.coroutines.CoroutineScope

/**
 * 更新消息item信息
 * @param aiGroupId 会话对应的 AI 群 id
 * @param last ChatMsgInfo
 */
internal class AiGroupMsgViewModelUpdateMsgItemInfoClosure(
    private val aiGroupId: String,
    private val last: ChatMsgInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val msgNote = scope.msgDao().getMessageNote(aiGroupId)
        // If no summary exists for the group, nothing is created or written.
        if (msgNote != null) {
            msgNote.timestamp = last.timestamp
            msgNote.content = last.getContent()
            msgNote.chatMsgType = last.chatMsgType
            msgNote.state = last.state
            // Messages sent by the current user show the fixed label 我 instead of the sender's
            // nickname.
            msgNote.msgNickname = if (last.fromUserId.isMe()) "我" else last.nickname
            scope.msgDao().update(msgNote)
        }
    }
}
