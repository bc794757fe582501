/*
 * Writes a message's new content into its stored chat node, then signals completion on the main
 * thread. The node is looked up by role (passed for both role arguments), the scope's member id
 * and the message id. A null role or id becomes an empty string.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.memberId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatModelViewModel.replaceChatModeUpdagreMsg(
    scope: CoroutineScope,
    msg: ChatMsgInfo,
    callBack: () -> Unit
) {
    val role = msg.role ?: ""
    val memberId = scope.memberId()
    val messageNode =
        RoomManager.aiChat().getChatNodeByMsgId(role, role, memberId, msg.chatMsgId ?: "")
    KLog.i("ChatModelViewModel", "需要更新的消息数据是 ${messageNode}")
    // With no matching node the function returns early, so callBack never runs and the switch flag
    // is left unchanged.
    messageNode ?: return
    messageNode.content = msg.content
    messageNode.pushMode = ChatConst.chatMode
    messageNode.pushType = 0
    RoomManager.aiChat().update(messageNode)
    withContext(Dispatchers.Main) {
        callBack()
        // The flag is set only after callBack has run.
        enableSwitchModelByClickMsgItem = true
    }
}
