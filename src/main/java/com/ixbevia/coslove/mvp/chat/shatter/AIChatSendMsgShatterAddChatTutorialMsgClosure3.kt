/*
 * Suspend callback that stores the captured message as a chat note through the AI chat DAO,
 * passing false; the scope is unused.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.CoroutineScope

class AIChatSendMsgShatterAddChatTutorialMsgClosure3(private val item: ChatMsgInfo) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        RoomManager.aiChat().insertChatNoteMsg(item, false)
    }

}
