/*
 * Marks every message in one chat as read and sets that chat's message count to 0, using the scope
 * this closure is invoked with.
 */
package com.ixbevia.coslove.mvp.live.chatprivate

import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.code.msgDao
import kotlinx.coroutines.CoroutineScope

internal class PrivateMsgViewModelUpdateAllMsgIsReadClosure(
    private val chatId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        RoomManager.livePrivate()
            .updateMsgIsRead(chatId, true)

        msgDao(scope)
            .updateMsgNum(chatId, 0)

        // This runs only after both database updates have returned.
        MessageNoteReceive.clearUnReadNum(chatId)

    }
}
