/*
 * Builds a live chat record from an "html" message without the base class parse. Every field is
 * read from the message's "data" object, so a missing data object leaves only the live chat mark
 * and the message type set.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * ●desc   : html消息
 */
class HtmlMsgFactory : IMessagePkgFactory {
    override fun getMessageType(): String {
        return "html"
    }

    override fun checkTimeOut(): Boolean {
        return false
    }

    override fun packMessage(msgOb: JSONObject): ChatMsgInfo {
        val msgData = msgOb.getJSONObject("data")
        return ChatMsgInfo().apply {
            //标记直播消息
            chatEnum = ChatEnum.LIVE_CHAT
            val myself = null
            val senderId = msgData?.getString("senderId")
            val receiverId = msgData?.getString("receiverId")
            imgUrl = msgData?.getString("mediaUrl")
            // Sender, receiver and session are copied only when chatId is present and not "0". A
            // chatId key whose value is null still passes, because null differs from "0". An
            // absent or "0" chatId leaves all three unset.
            if (msgData?.containsKey("chatId") == true) {
                if (msgData.getString("chatId") != "0") {
                    //私聊
                    fromUserId = senderId
                    toUserId = receiverId
                    chatSessionId = msgData.getString("chatId")
                    chatDataType = "liveChatMsg"
                }
            }
            //消息id
            chatMsgId = msgData?.getString("msgId")
            //消息内容
            content = msgData?.getString("content")
            //消息类型
            chatMsgType = getMessageType().toMsgType().value
            //用户信息
            nickname = msgData?.getString("senderNickname")
            avatarUrl = msgData?.getString("senderAvatar") ?: myself
        }
    }

}
