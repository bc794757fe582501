/*
 * Suspending block that clears all chat records for one role in the AI chat database, then runs
 * the DAO's clear-time update for that role and logs its result.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.orDef
import kotlinx.coroutines.CoroutineScope

internal class MsgOptViewModelClearAllChatNoteClosure(
    private val role: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val roomManager = RoomManager.aiChat()
        // The record clear runs before the DAO update; role may be null here.
        roomManager.clearChatRecord(role)
        // Unlike the line above, a null role is replaced with an empty string.
        val updateWhenClearMsg = roomManager.msgDao().updateWhenClearMsg(role ?: "").orDef()
        KLog.i("MsgOptViewModel", "清除消息 update =${updateWhenClearMsg}")
    }
}
