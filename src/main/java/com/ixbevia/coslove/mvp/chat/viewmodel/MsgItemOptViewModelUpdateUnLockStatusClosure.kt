/*
 * Re-reads one message by role, sender, receiver and message id, sets the stored copy to unlock
 * status 2, saves it, and notifies the view model on the main dispatcher.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MsgItemOptViewModelUpdateUnLockStatusClosure(
    private val data: ChatMsgInfo,
    private val viewModel: MsgItemOptViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val aiChat = RoomManager.aiChat()
        // Null fields are queried as empty strings. If no row matches, nothing is saved or
        // notified. The notifier gets the database copy, and the passed message is left unchanged.
        val item = aiChat.getChatNodeByMsgIdAndRole(
            data.role ?: "",
            data.fromUserId ?: "",
            data.toUserId ?: "",
            data.chatMsgId ?: ""
        )
        item?.apply {
            unlockStatus = 2
        }
        if (item != null) {
            RoomManager.aiChat().update(item)
            withContext(Dispatchers.Main){
                viewModel.notifyAdapterLd.value = item
            }
        }
    }
}
