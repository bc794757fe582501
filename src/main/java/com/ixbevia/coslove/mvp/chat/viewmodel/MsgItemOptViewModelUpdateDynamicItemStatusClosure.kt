/*
 * Writes a new status code for one message through the chat database's dynamic-item status update.
 * It does not touch the image or notify any observer.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.CoroutineScope

internal class MsgItemOptViewModelUpdateDynamicItemStatusClosure(
    private val status: Int,
    private val msg: ChatMsgInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RoomManager.aiChat().updateDynamicItemStatus(status, msg)
    }
}
