/*
 * Turns an incoming voice message JSON into a ChatMsgInfo record for the current member. It calls
 * the parent packMessage first, then reads the inherited fields to fill a record sent from the
 * role to the member. For live-chat messages it then overwrites the media, addressing, quote,
 * mention and sender details from msgData.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AitInfo
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.QuoteInfo
import com.ixbevia.coslove.mvp.chat.comm.toChatModel
import com.ixbevia.coslove.utils.kt.orDef

class VoiceMsgFactory:BaseChatMsgFactory() {
    override fun getMessageType(): String {
        return "voice"
    }

    override fun packMessage(msgOb: JSONObject): ChatMsgInfo {
        // Runs before any of the inherited fields below (msgCon, msgId, role, content, serverTime,
        // msgData) are read.
        super.packMessage(msgOb)
        val memberId = UserManager.getInstance().memberId
        // A missing seconds value falls back through orDef.
        val seconds = msgCon?.getIntValue("seconds").orDef()
        val voiceUrl = msgCon?.getString("voiceUrl")
        val chatNote = ChatMsgInfo()
        chatNote.chatMsgId = msgId
        chatNote.role = role
        // Outside live chat the sender is the role, and the receiver and owner are both the
        // current member.
        chatNote.fromUserId = role
        chatNote.toUserId = memberId
        chatNote.belongUserId = memberId
        chatNote.chatMsgType = getMessageType().toMsgType().value
        chatNote.content = content
        chatNote.isRead = false
        chatNote.timestamp = serverTime?.toLong().orDef()
        chatNote.voiceUrl = voiceUrl
        chatNote.seconds = seconds
        chatNote.state = 3
        chatNote.chatModel = msgCon?.getString("chatMode")?.toChatModel().orDef()
        if (isLiveChatMsg){
            chatNote.chatEnum = ChatEnum.LIVE_CHAT
            val senderId = msgData?.getString("senderId")
            val receiverId = msgData?.getString("receiverId")
            // Live-chat messages take the URL and duration from msgData's mediaUrl and seconds,
            // replacing the msgCon values set above.
            chatNote.voiceUrl = msgData?.getString("mediaUrl")
            chatNote.seconds = msgData?.getIntValue("seconds").orDef()

            // A chatId of "0" keeps the default role-to-member addressing.
            if (msgData?.containsKey("chatId") == true){
                if (msgData?.getString("chatId") != "0"){
                    chatNote.fromUserId = senderId
                    chatNote.toUserId = receiverId
                    chatNote.chatSessionId = msgData?.getString("chatId")
                    chatNote.chatDataType = "liveChatMsg"
                }
            }
            // This check runs after the chatId check, so the group wins when both ids are not "0".
            // For example, chatId "12" with groupId "7" ends with toUserId and chatSessionId "7"
            // and type liveChatGroupMsg.
            if (msgData?.containsKey("groupId") == true){
                if (msgData?.getString("groupId") != "0"){
                    chatNote.fromUserId = senderId
                    chatNote.toUserId = msgData?.getString("groupId")
                    chatNote.chatSessionId = msgData?.getString("groupId")
                    chatNote.chatDataType = "liveChatGroupMsg"
                }
            }
            if (msgData?.containsKey("replyContent") == true){
                val replyOb = msgData?.getJSONObject("replyContent")
                if (replyOb != null){
                    chatNote.hasQuote = 1
                    chatNote.quoteInfo = QuoteInfo.parseQuote(replyOb)
                }
            }
            // Entries that are not JSON objects are skipped. When the key exists, the list is
            // assigned even if it ends up empty.
            if (msgData?.containsKey("atUserIds") == true){
                val atUserIds = msgData?.getJSONArray("atUserIds")
                val list = ArrayList<AitInfo>()
                atUserIds?.forEachIndexed { _, any ->
                    if (any is JSONObject){
                        val nickname = any.getString("nickname")
                        val userId = any.getString("userId")
                        list.add(AitInfo(nickname, userId))
                    }
                }
                chatNote.aitInfoList = list
            }
            chatNote.nickname = msgData?.getString("senderNickname")
            chatNote.avatarUrl = msgData?.getString("senderAvatar")
        }
        return chatNote
    }

    /**
     * Voice messages never report a timeout.
     */
    override fun checkTimeOut(): Boolean {
        return false
    }



}
