/*
 * Turns an ack frame into a ChatMsgInfo receipt owned by the current member. packMessage reads
 * serverTime from the top level and ackType, msgId and three session ids from data. It then picks
 * the session kind from the first id that is non-empty and not "0", checked in the order chatId,
 * groupId, aiGroupId.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * ack消息回执
 */
class AckMsgFactory : IMessagePkgFactory {

    override fun getMessageType(): String = "ack"

    override fun packMessage(msgOb: JSONObject): ChatMsgInfo? {
        val uid = UserManager.instance.memberId
        // data must be present: getJSONObject gives null for a missing key, and the getString
        // calls below would then throw.
        val data = msgOb.getJSONObject("data")
        val serverTime = msgOb.getLongValue("serverTime")
        val ackType = data.getString("ackType")
        val msgId = data.getString("msgId")
        //单聊
        val chatId = data.getString("chatId")
        //群聊
        val groupId = data.getString("groupId")
        //ai群聊
        val aiGroupId = data.getString("aiGroupId")
        return ChatMsgInfo().run {
            chatMsgType = getMessageType().toMsgType().value //消息类型
            timestamp = serverTime //时间戳
            this.ackType = ackType
            this.chatMsgId = msgId
            this.belongUserId = uid
            // Example: chatId "0" and groupId "88" skip this branch, and the receipt becomes a
            // group live chat receipt for session 88.
            if (!chatId.isNullOrEmpty() && chatId != "0") {
                chatSessionId = chatId
                isGroupChat = false
                chatDataType = "liveChatMsg"
                chatEnum = ChatEnum.LIVE_CHAT
            } else if (!groupId.isNullOrEmpty() && groupId != "0") {
                chatSessionId = groupId
                isGroupChat = true
                chatDataType = "liveChatGroupMsg"
                chatEnum = ChatEnum.LIVE_CHAT
            } else if (!aiGroupId.isNullOrEmpty() && aiGroupId != "0") {
                chatSessionId = aiGroupId
                this.aiGroupId = aiGroupId
                chatEnum = ChatEnum.AI_GROUP_CHAT
                val session = SessionManager.getSession(aiGroupId)
                // isStory is only ever set to true here, from the cached session; a missing
                // session leaves it untouched.
                if (session != null && session.isStory) {
                    isStory = true
                }
            }
            this
        }
    }

    override fun checkTimeOut(): Boolean {
        return true
    }


}
