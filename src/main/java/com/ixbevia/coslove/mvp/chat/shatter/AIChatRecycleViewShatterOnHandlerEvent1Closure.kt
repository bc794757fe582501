package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the xin-yu tip message, then appends it to the list and scrolls to it on the main thread.
 */
internal class AIChatRecycleViewShatterOnHandlerEvent1Closure(
    private val chatMsgInfo: ChatMsgInfo,
    private val shatter: AIChatRecycleViewShatter,
    private val msg: EventBusBean<ChatMsgInfo>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The row is stored before it is shown, so the list never shows a tip the database lacks.
        // With no adapter it is stored but not added.
        RoomManager.aiChat().insert(chatMsgInfo)
        withContext(Dispatchers.Main) {
            // Inserting at itemCount appends after the last message.
            shatter.adapter?.let { it.addModel(it.itemCount, chatMsgInfo) }
            shatter.scrollToBottom()
        }
    }
}
