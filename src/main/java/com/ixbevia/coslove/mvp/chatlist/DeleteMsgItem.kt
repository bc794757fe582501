/*
 * Deletes a one-to-one AI chat. It clears the message record, the chat history for this user and
 * role pair, and the inspiration data, then updates the view model and the list.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.msgDao
import kotlinx.coroutines.CoroutineScope

suspend fun deleteMsgItem(scope: CoroutineScope, note: MessageNote, model: MessageViewModel) {
    val userId = note.belongUserId ?: ""
    val role = note.role ?: ""
    msgDao(scope).deleteMsgRecord(role)
    RoomManager.aiChat().clearAllChatRecordByRole(userId, role)
    RoomManager.inspiration().clearBySessionId(role)

    // The raw nullable role is passed here, while the database calls above use the empty-string
    // fallback.
    model.deleteRoleMsg(note.role)
    MessageNoteReceive.deleteMsgItem(role)
}
