/*
 * Suspend block that writes the given chat message through
 * RoomManager.livePrivate().insertReplace, typed so it can be passed as a coroutine body.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.CoroutineScope

internal class PrivateRedPacketShatterOpenRedPacketDialogClosure3x2x1x1x1x2x1(
    private val chatMsgInfo: ChatMsgInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RoomManager.livePrivate().insertReplace(chatMsgInfo)
    }
}
