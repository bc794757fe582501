/*
 * Writes a new state to a role's message note and to one chat message, then refreshes all message
 * lists on the main dispatcher.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.code.msgDao

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MsgOptViewModelUpdateMsgStateClosure(
    private val role: String,
    private val state: Int,
    private val msgId: String,
    private val fromUserId: String,
    private val toUserId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The note DAO comes from the msgDao extension called on the scope. The note is updated
        // before the chat message.
        scope.msgDao().updateState(role, state)
        RoomManager.aiChat().updateMsgState(
            role,
            msgId,
            state,
            fromUserId,
            toUserId
        )
        // The refresh runs only after both writes finish, so it reads the new state.
        withContext(Dispatchers.Main) {
            MessageNoteReceive.refreshAllMsg(false)
        }
    }
}
