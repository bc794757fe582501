/*
 * Deletes a heart-moments conversation by removing its message record and the session's stored
 * messages. It then resets the session's chapter state on Main.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.msgDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteHeartMoments(scope: CoroutineScope, info: MessageNote) {
    val sessionId = info.role ?: ""
    msgDao(scope).deleteMsgRecord(sessionId)
    RoomManager.heartMoments().clearMsgBySessionId(sessionId)
    // The chapter reset runs only after both database clears have finished, and it uses the same
    // role-based id.
    withContext(Dispatchers.Main) {
        clearHeartMomentsSession(sessionId)
    }
}
