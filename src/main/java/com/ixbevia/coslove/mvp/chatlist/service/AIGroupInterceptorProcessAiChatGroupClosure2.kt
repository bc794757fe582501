/*
 * Saves a page of AI group chat history into the local database, then builds the unread count and
 * summary note for that group. The chat history is read once and used three times. It first
 * fetches the notes already stored for its message ids. It then inserts only the new ones, with
 * role avatar and nickname added. Last, it reads the stored state back to choose the summary.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.bean.AIGroupHistoryInfo
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.aiGroupDao
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.memberId

internal class AIGroupInterceptorProcessAiChatGroupClosure2(
    private val historyList: List<AIGroupHistoryInfo>,
    private val aiGroupId: String,
    private val interceptor: AIGroupInterceptor
) : suspend () -> Pair<Int, MessageNote?> {
    override suspend fun invoke(): Pair<Int, MessageNote?> {
        // notes already stored for these message ids, looked up 500 ids at a time
        val existingNotes = historyList.mapNotNull { it.msgId }.takeIf { it.isNotEmpty() }?.let { msgIds ->
            msgIds.chunked(500).flatMap {
                // Each chunk runs its own query and the results are merged, so a long history
                // never puts more than 500 ids in one query.
                interceptor.aiGroupDao()
                    .getAIGroupChatNotesByMsgIds(aiGroupId, it)
            }.associateBy({ it.chatMsgId }, { it })
        } ?: emptyMap()

        // Items whose msgId already has a stored note are dropped, so calling this again with the
        // same history inserts nothing twice.
        val notes: List<ChatMsgInfo> = historyList.asSequence()
            .filterNot { existingNotes.keys.contains(it.msgId) }
            .map {
                it.toChatMsgInfo(interceptor.memberId()).apply {
                    // The role's avatar and nickname replace the history values only when they are
                    // non-empty; otherwise the history values stay.
                    RoleInfoManager.getRoleInfo(role)?.let { role ->
                        if (!role.avatarUrl.isNullOrEmpty()) avatarUrl = role.avatarUrl
                        if (!role.nickname.isNullOrEmpty()) nickname = role.nickname
                    }

                }
            }.toList()
        if (notes.isNotEmpty()) RoomManager.aiGroup().insertAll(notes.toMutableList())
        // Read after the insert, so the count includes the messages just stored.
        val unReadNum = RoomManager.aiGroup().getUnReadNum(aiGroupId)
        var messageNote: MessageNote? = historyList.firstOrNull()?.toMessageNote(interceptor.memberId())
        // The group id comes from the first history item, not from aiGroupId.
        val record: ChatMsgInfo? = RoomManager.aiGroup().getLastNormalChatNote(historyList.firstOrNull()?.aiGroupId ?: "")
        // A stored last note with state 2 whose id differs from the newest history item wins over
        // the history, and its summary keeps state 2.
        if (record != null && record.state == 2 && historyList.firstOrNull()?.msgId != record.chatMsgId) {
            KLog.i("MsgHistoryManager", "AI群聊 消息最后一天是发送失败，而且跟历史不一样，则用消息列表的")
            messageNote = record.toMessageNote(interceptor.memberId(), 3).apply { state = 2 }

        } else if (record == null) {
            messageNote?.apply {
                content = ""
                timestamp = 0
                chatMsgType = MsgType.CHAT_TYPE_TEXT.value
            }
        }
        return unReadNum to messageNote
    }

}
