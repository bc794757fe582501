/*
 * Stores and sends an outgoing text message. sendMessageBody builds a ChatMsgInfo from the
 * SendMsgOpt and refreshes the role's message-list note unless this is a resend. It then writes
 * the message through insertChatNoteMsg. Finally, on the main dispatcher, it records the pending
 * SendMsgInfo on the view model, notifies the UI and sends it through HMRMessage.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.SendMsgBean
import com.ixbevia.coslove.bean.SendMsgInfo
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.chat.HMRMessage
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chat.comm.SendMsgOpt
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.lib.common.utils.JsonUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 发送文本消息
 */
internal suspend fun sendMessageBody(scope: CoroutineScope, msgOpt: SendMsgOpt, role: String, userId: String?, state: Int, viewModel: MsgOptViewModel) {
    val msgId = msgOpt.msgId
    val text = msgOpt.text
    val isResend = msgOpt.isResend

    val timestamp = TimeManager.currentTimeMillis()

    val item = ChatMsgInfo()
    item.chatMsgId = msgId
    item.role = role
    item.fromUserId = userId
    item.toUserId = role
    item.belongUserId = userId
    item.chatMsgType = "text".toMsgType().value
    item.content = text
    item.state = state
    item.isRead = true
    item.timestamp = timestamp

    // A resend leaves the conversation note untouched, and insertChatNoteMsg is also told whether
    // this is a resend.
    if (!isResend) {
        val dao = scope.msgDao()
        val update: Int? = dao.updateWhenSendMsg(role, item.timestamp, item.content ?: "", item.state, item.chatMsgType)
        KLog.i("MsgOptViewModel", "发消息 update =$update")
    }

    RoomManager.aiChat().insertChatNoteMsg(item, isResend)

    // The backtrack flag is read from KvModel at send time and carried inside the payload.
    val isBacktrack = KvModel.isHandlerBacktrack
    if (isBacktrack) {
        KLog.i("MsgOptViewModel", "发消息#之前使用了消息回溯，isBacktrack 为 true")
    }
    val sendMsgInfo = SendMsgBean(role, msgId, text, isResend, isBacktrack)
    // The SendMsgBean is serialized to JSON and wrapped with the same timestamp and msgId as the
    // stored row.
    val chatMsgInfo = SendMsgInfo(timestamp, msgId, role, JsonUtil.toJsonString(sendMsgInfo), false, isResend = isResend)
    withContext(Dispatchers.Main) {
        // sendIngMsg is set even when the energy check below skips the actual send.
        viewModel.sendIngMsg = chatMsgInfo

        msgOpt.callBackUI?.invoke(item)

        // 剩余能量不为 0 时才发送
        if (msgOpt.currEnergyResidue != 0) {
            HMRMessage.sendMessage(chatMsgInfo)
        }
    }
}
