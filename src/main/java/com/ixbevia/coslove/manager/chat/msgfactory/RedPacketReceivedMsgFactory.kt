/*
 * Turns a red-packet-received socket message into a ChatMsgInfo. packMessage first calls the base
 * class's packMessage and only then reads the inherited serverTime, msgData and msgId fields, so
 * that call must stay first. The timestamp, state, owner and type are always set. The sender, red
 * packet details and session are filled in only when contentType is one of
 * LiveChatManager.liveChatMsgs, and the same test also sets the inherited isLiveChatMsg flag.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.chat.livechat.LiveChatManager
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.RedPacketInfo
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.isMe

class RedPacketReceivedMsgFactory : BaseChatMsgFactory() {
    override fun checkTimeOut(): Boolean {
        return false
    }

    override fun getMessageType(): String {
        return "redPacketReceived"
    }

    override fun packMessage(msgOb: JSONObject): ChatMsgInfo {
        super.packMessage(msgOb)
        val memberId = UserManager.instance.memberId
        val chatMsg = ChatMsgInfo()
        chatMsg.timestamp = serverTime?.toLong().orDef()
        chatMsg.state = 3
        chatMsg.belongUserId = memberId
        chatMsg.chatMsgType = getMessageType().toMsgType().value
        // A null msgData or an empty contentType makes this false, and the message is then
        // returned with only the four fields set above.
        isLiveChatMsg = msgData?.getString("contentType").let { !it.isNullOrEmpty() && LiveChatManager.liveChatMsgs.contains(it) }
        if (isLiveChatMsg) {
            val fromUserId = msgData?.getString("senderId")
            chatMsg.chatMsgId = msgId
            chatMsg.fromUserId = fromUserId
            chatMsg.chatEnum = ChatEnum.LIVE_CHAT
            val packet = RedPacketInfo()
            packet.redPacketId = msgData?.getString("redPacketId")
            packet.toMemberId = msgData?.getString("toMemberId")
            packet.receiverId = msgData?.getString("receiverId")
            packet.receiverNickname = msgData?.getString("receiverNickname")
            packet.fromMemberId = msgData?.getString("fromMemberId")
            // When the sender is the current member, the nickname becomes one of two fixed labels,
            // chosen by whether the receiver is also the current member; otherwise the server's
            // fromNickname is kept.
            packet.fromNickname = if (packet.fromMemberId.isMe()) {
                if (packet.receiverId == UserManager.instance.memberId) "自己" else "你"
            } else {
                msgData?.getString("fromNickname")
            }
            // A missing status, or a null msgData, falls back through orDef.
            packet.status = msgData?.getIntValue("status").orDef()
            chatMsg.redPacketInfo = packet
            // chatId and groupId are checked in separate blocks, and the string "0" counts as
            // absent. If both are set, the group block runs second and overwrites the session, so
            // the group wins; if neither is set, the message has no session.
            if (msgData?.containsKey("chatId") == true && msgData?.getString("chatId") != "0") {
                chatMsg.chatSessionId = msgData?.getString("chatId")
                chatMsg.toUserId = memberId
                chatMsg.chatDataType = "liveChatMsg"
            }
            if (msgData?.containsKey("groupId") == true && msgData?.getString("groupId") != "0") {
                chatMsg.chatSessionId = msgData?.getString("groupId")
                chatMsg.toUserId = msgData?.getString("groupId")
                chatMsg.chatDataType = "liveChatGroupMsg"
            }
        }
        return chatMsg
    }
}
