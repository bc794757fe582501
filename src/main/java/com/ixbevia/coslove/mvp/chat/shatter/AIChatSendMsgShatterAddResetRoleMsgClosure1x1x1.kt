/*
 * Suspend callback that inserts the captured reset-role message through the AI chat DAO and then
 * scrolls the owner's parent list to the bottom.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AIChatSendMsgShatterAddResetRoleMsgClosure1x1x1(
    private val resetRoleMsg: ChatMsgInfo,
    private val owner: AIChatSendMsgShatter,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RoomManager.aiChat().insert(resetRoleMsg)
        // The scroll touches views, so it runs on the main dispatcher after the insert returns; a
        // null parent skips it.
        withContext(Dispatchers.Main) {
            owner.parent?.scrollToBottom()
        }
    }
}
