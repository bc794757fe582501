/*
 * Deletes a live chat for a role. It uses liveChatType to choose the single-user or group message
 * table and the ids to send to the view model.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.msgDao
import kotlinx.coroutines.CoroutineScope

suspend fun deleteLiveChatMsgItem(scope: CoroutineScope, info: MessageNote, model: MessageViewModel) {
    val role = info.role ?: ""
    msgDao(scope).deleteMsgRecord(role)
    var table: String? = null
    var userId = "0"
    var groupId = "0"
    // Type 0 clears liveChatMsg and sends (role, "0"). Type 1 clears liveChatGroupMsg and sends
    // ("0", role). Any other type leaves table null.
    when (info.liveChatType) {
        0 -> {
            table = "liveChatMsg"
            userId = role
        }

        1 -> {
            table = "liveChatGroupMsg"
            groupId = role
        }
    }
    // For an unknown type, only the message record is deleted. The table, the view model and the
    // list entry are left untouched.
    if (table != null) {
        RoomManager.liveChat(table).clearAllMsgById(role)
        model.requestClearLiveMsg(userId, groupId)
        MessageNoteReceive.deleteMsgItem(role)
    }
}
