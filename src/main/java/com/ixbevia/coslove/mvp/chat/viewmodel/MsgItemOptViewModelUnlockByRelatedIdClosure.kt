/*
 * Loads the messages tied to a related id from the chat database and keeps the list in the shared
 * atomic reference. It then sets each message to unlock status 2, saves it, and pushes it to the
 * view model's notifier on the main dispatcher.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.config.LogUtils
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MsgItemOptViewModelUnlockByRelatedIdClosure(
    private val chatList: AtomicReference<List<ChatMsgInfo>?>,
    private val relatedId: String,
    private val viewModel: MsgItemOptViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val aiChat = RoomManager.aiChat()
        // The caller can read the loaded list through this same reference afterwards. A null
        // result skips the loop.
        chatList.set(aiChat.getChatNodeListByRelatedId(relatedId))
        LogUtils.i("更新相册数据${chatList.get()}")
        chatList.get()?.forEach {
            it.unlockStatus = 2
            aiChat.update(it)
            // notify the adapter on the main thread
            withContext(Dispatchers.Main) {
                viewModel.notifyAdapterLd.value = it
            }
        }
    }
}
