/*
 * Deletes one chat message from local storage and then emits it downstream. First it removes the
 * message from the AI chat records and removes its inspiration entries, both keyed by role and
 * message id. When the message was the conversation's last one, it rewrites the list entry's
 * last-message fields from proData.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chatlist.getContent
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.orDef

import kotlinx.coroutines.flow.FlowCollector

internal class MsgOptViewModelDeleteChatNoteClosure(
    private val note: ChatMsgInfo,
    private val role: String?,
    private val isLast: Boolean,
    private val proData: ChatMsgInfo,
) : suspend (FlowCollector<ChatMsgInfo>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatMsgInfo>) {
        // A null sender, receiver or message id becomes an empty string, so the delete calls never
        // receive null.
        val userId = note.fromUserId ?: ""
        val otherUserId = note.toUserId ?: ""
        val chatMsgId = note.chatMsgId ?: ""

        // 删除 AI 陪聊 中的一个聊天记录
        RoomManager.aiChat().deleteChatRecord(
            role,
            userId, otherUserId, chatMsgId
        )
        //删除灵感
        RoomManager.inspiration().clearByMsgId(role, chatMsgId)

        // proData supplies the replacement timestamp, content, type, state and intimacy values.
        // The updated count goes through orDef before it is logged.
        if (isLast) {
            //更新 top list msg
            val count: Int = collector.msgDao().updateLastMsg(
                role ?: "",
                proData.timestamp,
                proData.getContent(),
                proData.chatMsgType,
                proData.state,
                proData.isIntimacy
            ).orDef()
            KLog.i("MsgOptViewModel", "删除消息 update =$count")
        }

        // Emits only after all the deletes have run, so downstream steps see the local removal
        // already done.
        collector.emit(note)
    }
}
