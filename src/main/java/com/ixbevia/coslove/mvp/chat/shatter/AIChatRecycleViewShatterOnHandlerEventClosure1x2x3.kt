package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the rejected state (4) of the message found in the list, so it stays hidden after the
 * chat is reloaded.
 */
internal class AIChatRecycleViewShatterOnHandlerEventClosure1x2x3(
    private val found: Pair<Int, ChatMsgInfo>,
    private val adapter: ChatDetailAdapter,
    private val chatMsgId: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val item = found.second
        // Role and both user ids come from the found list item; only the message id comes from the
        // caller, and it may be null.
        RoomManager.aiChat().updateMsgState(item.role, chatMsgId, 4, item.fromUserId, item.toUserId)
    }
}
