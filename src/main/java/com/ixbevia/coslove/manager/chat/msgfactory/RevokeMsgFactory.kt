/*
 * Builds a ChatMsgInfo that marks a message as revoked, from a revoke socket message. It logs the
 * raw payload and copies msgId, serverTime and revokeMsg from it. It records the current member as
 * both owner and sender, then picks a one-to-one or group live-chat session from chatId or
 * groupId.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.KLog

class RevokeMsgFactory : IMessagePkgFactory {
    override fun packMessage(msgOb: JSONObject): ChatMsgInfo {
        KLog.i("Socket", "收到的撤回消息$msgOb")
        // data must be present because msgData is used without a null check, while a missing
        // serverTime reads as 0 through getLongValue.
        val msgData = msgOb.getJSONObject("data")
        val serverTime = msgOb.getLongValue("serverTime")
        val msgId = msgData.getString("msgId")
        val chatId = msgData.getString("chatId")
        val groupId = msgData.getString("groupId")
        val revokeMsg = msgData.getString("revokeMsg")
        val chatMsg = ChatMsgInfo()
        val memberId = UserManager.instance.memberId
        chatMsg.chatMsgType = getMessageType().toMsgType().value
        chatMsg.isRevoke = true
        chatMsg.timestamp = serverTime
        chatMsg.chatMsgId = msgId
        chatMsg.belongUserId = memberId
        chatMsg.fromUserId = memberId
        chatMsg.revokeMsg = revokeMsg
        chatMsg.state = 3
        // A non-empty chatId other than "0" takes priority over groupId. If neither qualifies, the
        // session, group flag and chatDataType stay unset.
        if (!chatId.isNullOrEmpty() && chatId != "0") {
            chatMsg.chatSessionId = chatId
            chatMsg.isGroupChat = false
            chatMsg.chatDataType = "liveChatMsg"
        } else if (!groupId.isNullOrEmpty() && groupId != "0") {
            chatMsg.chatSessionId = groupId
            chatMsg.isGroupChat = true
            chatMsg.chatDataType = "liveChatGroupMsg"
        }
        return chatMsg
    }

    override fun getMessageType(): String {
        return "revoke"
    }

    override fun checkTimeOut(): Boolean {
        return false
    }
}
