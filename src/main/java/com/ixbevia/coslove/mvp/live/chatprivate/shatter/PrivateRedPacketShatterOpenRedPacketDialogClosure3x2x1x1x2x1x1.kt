/*
 * Replaces the given chat message's stored row in the private live chat table through RoomManager,
 * as a suspend block launched from the red packet opening flow.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.CoroutineScope

internal class PrivateRedPacketShatterOpenRedPacketDialogClosure3x2x1x1x2x1x1(
    private val chatMsgInfo: ChatMsgInfo,
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        //存储到数据库
        RoomManager.livePrivate().insertReplace(chatMsgInfo)
    }
}
