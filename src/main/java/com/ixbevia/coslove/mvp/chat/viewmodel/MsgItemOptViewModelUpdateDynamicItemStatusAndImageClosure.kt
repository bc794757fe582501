/*
 * Passes a message, a status code and an image string to the chat database's combined
 * status-and-image update. It reads nothing back and notifies no observer.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.CoroutineScope

internal class MsgItemOptViewModelUpdateDynamicItemStatusAndImageClosure(
    private val status: Int,
    private val image: String,
    private val msg: ChatMsgInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RoomManager.aiChat().updateDynamicItemStatusAndImage(status, image, msg)
    }
}
