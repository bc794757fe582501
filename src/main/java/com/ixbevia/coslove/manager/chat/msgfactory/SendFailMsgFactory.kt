/*
 * Converts a sendFail socket message into a failed ChatMsgInfo for a message the current member
 * sent. Like the revoke factory, it copies msgId and serverTime and sets both owner and sender to
 * the current member. It picks the live-chat session from chatId before groupId, treating an empty
 * value or "0" as absent.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

class SendFailMsgFactory : IMessagePkgFactory {
    override fun packMessage(msgOb: JSONObject): ChatMsgInfo {
        // msgData is used without a null check, so the payload must include data.
        val msgData = msgOb.getJSONObject("data")
        val serverTime = msgOb.getLongValue("serverTime")
        val msgId = msgData.getString("msgId")
        val chatId = msgData.getString("chatId")
        val groupId = msgData.getString("groupId")
        val reason = msgData.getString("reason")
        val chatMsg = ChatMsgInfo()
        val memberId = UserManager.instance.memberId
        chatMsg.chatMsgType = getMessageType().toMsgType().value
        chatMsg.timestamp = serverTime
        chatMsg.chatMsgId = msgId
        chatMsg.belongUserId = memberId
        chatMsg.fromUserId = memberId
        chatMsg.state = 2
        // The server's reason is stored both as the error text and as the visible content,
        // together with state 2 and errorType 5.
        chatMsg.errorText = reason
        chatMsg.errorType = 5
        chatMsg.content = reason
        // If neither id qualifies, the message carries no session id and no chatDataType.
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
        return "sendFail"
    }

    override fun checkTimeOut(): Boolean {
        return false
    }
}
