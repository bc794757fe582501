/*
 * Marks each listed message with unlock status 2 and pushes them one by one to the view model's
 * adapter notifier.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.CoroutineScope

internal class MsgItemOptViewModelUnlockAllByMemberClosure2(
    private val dataList: List<ChatMsgInfo>,
    private val viewModel: MsgItemOptViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (it in dataList) {
            // This changes only the objects in memory, because nothing here writes them to the
            // database.
            it.unlockStatus = 2
            viewModel.notifyAdapterLd.value = it
        }
    }
}
