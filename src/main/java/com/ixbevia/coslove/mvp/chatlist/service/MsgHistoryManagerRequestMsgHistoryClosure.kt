package com.ixbevia.coslove.mvp.chatlist.service

import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chatlist.removeAllUnNeedMsg
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.eventBus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Loads the stored chat list, sorts it and hands it to the main thread, optionally refreshing from the server afterwards
internal class MsgHistoryManagerRequestMsgHistoryClosure(
    private val requestHttp: Boolean,
    private val manager: MsgHistoryManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
            // A null result from the DAO is treated as an empty list.
            val msgList = scope.msgDao().getAllMessageList()?.toMutableList() ?: mutableListOf()
            msgList.removeAllUnNeedMsg()
            // Higher pinToTop values come first, and within equal values the newest timestamp
            // comes first.
            msgList.sortWith(compareByDescending<MessageNote> { it.pinToTop }.thenByDescending { it.timestamp })
            // Only the first InterestGroup entry gets welcome words.
            msgList.find { it.role == "InterestGroup" }?.setUpWelcomeWords()
            // The unread count adds up infoNum only for entries with notDisturb == 0. For example,
            // 3 (notDisturb 0) plus 5 (notDisturb 1) gives 3.
            withContext(Dispatchers.Main){
                "KEY_REFRESH_UNREAD_NUM".eventBus(msgList.filter { it.notDisturb==0 }.sumBy { it.infoNum })
                KLog.i("MsgHistoryManager", "最终结果：")
                for (messageNote in msgList){
                    KLog.i("MsgHistoryManager", "name=${messageNote.nickname}")
                }
                MessageNoteReceive.initMsgList(msgList)
                // The local list is published before the server refresh. delay suspends the
                // coroutine without blocking the main thread.
                if (requestHttp){
                    delay(200)
                    manager.requestMsgFromHttp(this)
                }

            }
    }
}
