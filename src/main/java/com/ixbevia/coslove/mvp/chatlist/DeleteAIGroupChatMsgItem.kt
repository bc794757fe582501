/*
 * Deletes an AI group chat for one role. It removes the message record and the group's stored
 * messages first, then updates the view model and the list on Main.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.msgDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteAIGroupChatMsgItem(scope: CoroutineScope, info: MessageNote, model: MessageViewModel) {
    // A null role becomes the empty string, and that value is still passed to every delete below.
    val role = info.role ?: ""
    msgDao(scope).deleteMsgRecord(role)
    RoomManager.aiGroup().clearMsgByGroupId(role)
    // The view model and list updates run on the Main dispatcher, and only after both database
    // deletes have returned.
    withContext(Dispatchers.Main) {
        model.requestClearAiGroupMsg(role)
        MessageNoteReceive.deleteMsgItem(role)
    }
}
