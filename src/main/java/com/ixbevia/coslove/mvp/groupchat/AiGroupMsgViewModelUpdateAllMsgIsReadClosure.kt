/*
 * Suspend block for one group id that sets the read flag true in the AI group store, zeroes the
 * message count, and clears the in-memory unread number, in that order.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.code.msgDao
import kotlinx.coroutines.CoroutineScope

internal class AiGroupMsgViewModelUpdateAllMsgIsReadClosure(
    private val groupId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RoomManager.aiGroup().updateMsgIsRead(groupId, true)
        // msgDao is reached as an extension on the scope passed in, so the caller's coroutine
        // scope is used for this update.
        scope.msgDao().updateMsgNum(groupId, 0)
        MessageNoteReceive.clearUnReadNum(groupId)
    }
}
