/*
 * Suspending step that rewrites a stored AI chat message: it loads the node matching role, sender,
 * receiver and message id, replaces its content, marks it as text and saves it, then runs the
 * callback on the main thread.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.config.LogUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AIChatSendMsgShatterRewriteMsgClosure(
    private val aiChatInfo: ChatMsgInfo,
    private val callBack: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null keys are passed as empty strings, so the query still runs and may find nothing.
        val chatNode = RoomManager.aiChat().getChatNodeByMsgId(
            aiChatInfo.role ?: "",
            aiChatInfo.fromUserId ?: "",
            aiChatInfo.toUserId ?: "",
            aiChatInfo.chatMsgId ?: ""
        )
        LogUtils.i("数据库的里msg:$chatNode")
        if (chatNode != null) {
            chatNode.content = aiChatInfo.content
            chatNode.chatMsgType = MsgType.CHAT_TYPE_TEXT.value
            RoomManager.aiChat().insertReplace(chatNode)
        }
        // The callback runs even when no node was found.
        withContext(Dispatchers.Main) {
            callBack.invoke()
        }
    }

}
