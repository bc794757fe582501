/*
 * Converts an "image" chat message into a ChatMsgInfo. After the base class parse, the image
 * fields (URLs, related ID, unlock status and Stone cost) are read from msgCon and set on a new
 * unread record. For a live chat message, a second pass over msgData marks it as live chat,
 * reroutes sender, receiver and session, and adds quote, mention and sender data.
 */
package com.ixbevia.coslove.manager.chat.msgfactory

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AitInfo
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.QuoteInfo
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.orDef

/**
 * ●desc   : 图片消息
 */
class ImageMsgFactory : BaseChatMsgFactory() {

    override fun getMessageType(): String {
        return "image"
    }

    override fun checkTimeOut(): Boolean {
        return false
    }

    override fun packMessage(msgOb: JSONObject): ChatMsgInfo {
        // Runs before any inherited field such as msgId, msgCon or msgData is read below.
        super.packMessage(msgOb)
        //图片地址
        val imgUrl = msgCon?.getString("imgUrl")
        //打码图片地址
        val maskImgUrl = msgCon?.getString("maskImgUrl")
        //关联ID（图片ID）
        val relatedId = msgCon?.getString("relatedId")
        //是否解锁大图
        val unlockStatus = msgCon?.getIntValue("unlockStatus")
        //解锁大图所需Stone数量
        val unlockStone = msgCon?.getIntValue("unlockStone")
        return ChatMsgInfo().apply {
            chatMsgId = this@ImageMsgFactory.msgId
            role = this@ImageMsgFactory.role
            fromUserId = this@ImageMsgFactory.role
            toUserId = this@ImageMsgFactory.memberId()
            belongUserId = this@ImageMsgFactory.memberId()
            chatMsgType = getMessageType().toMsgType().value
            isRead = false
            timestamp = serverTime?.toLong().orDef()
            //图片消息特殊字段
            this.imgUrl = imgUrl
            this.maskImgUrl = maskImgUrl
            this.relatedId = relatedId
            this.unlockStatus = unlockStatus.orDef()
            this.unlockStone = unlockStone.orDef()
            state = 3
            // Only live chat messages get the fields below; any other message keeps the fixed
            // routing set above, with the message's role as sender.
            if (isLiveChatMsg) {
                //标记直播消息
                chatEnum = ChatEnum.LIVE_CHAT
                val senderId = msgData?.getString("senderId")
                val receiverId = msgData?.getString("receiverId")
                // Replaces the msgCon imgUrl set above, and sets it to null when mediaUrl is
                // absent.
                this.imgUrl = msgData?.getString("mediaUrl")
                if (msgData?.containsKey("chatId") == true) {
                    if (msgData?.getString("chatId") != "0") {
                        //私聊
                        fromUserId = senderId
                        toUserId = receiverId
                        chatSessionId = msgData?.getString("chatId")
                        chatDataType = "liveChatMsg"
                    }
                }
                // Checked after the chatId branch, so when both chatId and groupId are not "0" the
                // message ends up as a group message. For example, chatId "12" with groupId "7"
                // gives toUserId and chatSessionId "7".
                if (msgData?.containsKey("groupId") == true) {
                    if (msgData?.getString("groupId") != "0") {
                        //群聊
                        fromUserId = senderId
                        toUserId = msgData?.getString("groupId")
                        chatSessionId = msgData?.getString("groupId")
                        chatDataType = "liveChatGroupMsg"
                    }
                }
                //是否包含quote
                if (msgData?.containsKey("replyContent") == true) {
                    val quote = msgData?.getJSONObject("replyContent")
                    // A replyContent key whose value is null sets no quote and leaves hasQuote
                    // unchanged.
                    if (quote != null) {
                        //存在引用
                        hasQuote = 1
                        quoteInfo = QuoteInfo.parseQuote(quote)
                    }
                }
                //包含艾特
                if (msgData?.containsKey("atUserIds") == true) {
                    val atUserIdsJson = msgData?.getJSONArray("atUserIds")
                    // Entries that are not JSON objects are skipped. A null atUserIds value still
                    // assigns an empty list, so aitInfoList is set whenever the key exists.
                    val aitList = ArrayList<AitInfo>().apply {
                        if (atUserIdsJson == null) return@apply
                        for (i in 0 until atUserIdsJson.size) {
                            val aitItem = atUserIdsJson[i]
                            if (aitItem == null || aitItem !is JSONObject) continue
                            val nickname = aitItem.getString("nickname")
                            val userId = aitItem.getString("userId")
                            add(AitInfo(nickname, userId))
                        }
                    }
                    aitInfoList = aitList
                }
                //用户信息
                nickname = msgData?.getString("senderNickname")
                avatarUrl = msgData?.getString("senderAvatar")
            }
        }

    }
}
