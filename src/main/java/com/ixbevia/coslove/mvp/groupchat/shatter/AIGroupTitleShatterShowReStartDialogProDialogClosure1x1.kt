/*
 * Suspending coroutine body that inserts the captured chat message through RoomManager.aiGroup(),
 * running in whichever scope launches it.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.CoroutineScope

class AIGroupTitleShatterShowReStartDialogProDialogClosure1x1(private val msg: ChatMsgInfo) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RoomManager.aiGroup().insert(msg)
    }
}
