/*
 * Writes state 2 to one chat node and to its role's message note, then tells the message observer
 * and the owning view model. Each step depends on the one before it, so a missing row ends the
 * work early.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.observer.MessageChangedObserver
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MsgOptViewModelUpdateChatNoteSendFailClosure(
    private val role: String?,
    private val toUserId: String?,
    private val msgId: String?,
    private val model: MsgOptViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val belongUserId = UserManager.instance.memberId
        val aiChatDao = RoomManager.aiChat()
        // The lookup is scoped to the current member as owner. If no node is found, nothing is
        // written and no one is notified.
        val chatBean = aiChatDao.getChatNodeByMsgId(
            role.orEmpty(), belongUserId, toUserId.orEmpty(), msgId.orEmpty()
        ) ?: return
        chatBean.state = 2
        aiChatDao.update(chatBean)
        // If the note is missing, the chat node has already been saved with state 2, but the
        // observer and adapter are never told.
        val update = aiChatDao.msgDao().getMessageNote(role.orEmpty()) ?: return
        update.state = 2
        aiChatDao.msgDao().update(update)
        KLog.i("MsgOptViewModel", "更新发送失败 update =${update}")
        MessageChangedObserver.onMsgStateChanged(update)

        // The observer is called on the current dispatcher. Only the view model field is assigned
        // on the main dispatcher, after all database writes.
        withContext(Dispatchers.Main) {
            model.notifyAdapterLd.value = chatBean
        }
    }
}
