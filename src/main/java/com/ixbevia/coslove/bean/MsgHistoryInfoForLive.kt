/*
 * Holds one live-room history message as parsed from JSON and turns it into the two local records
 * the chat layer keeps: a ChatMsgInfo for the message and a MessageNote for the session index.
 * setUpReplyContent and setUpRedPacketInfo fill quoteInfo and redPacketInfo from the payload, so
 * they must run before either conversion, which copy those fields as they stand. Both conversions
 * key the session by groupId for group chats and by chatId for one-to-one chats. toChatMsgInfo may
 * also write an unread-mention flag to KvModel as a side effect.
 */
package com.ixbevia.coslove.bean

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.bean.QuoteInfo
import com.ixbevia.coslove.manager.db.bean.RedPacketInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeRedPacket
import com.ixbevia.coslove.mvp.live.ILiveChatActivity
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.saveHasAitInfoWithMe

/**
 * 直播间历史消息
 */
data class MsgHistoryInfoForLive(
    var content: String? = null,
    var contentType: String? = null,
    var createdTime: Long = 0L,
    var groupId: String? = null,
    var isDelete: Int = 0,
    var isRevoke: Int = 0,
    var isSync: Int = 0,
    var mediaUrl: String? = null,
    var msgId: String? = null,
    var revokeTime: Long = 0L,
    var seconds: Int = 0,
    var senderId: String? = null,
    var receiverId: String? = null,
    var senderType: Int = 0,
    var sequenceId: String? = null,
    var updatedTime: String? = null,
    var chatId: String? = null,
    var atUserIds: List<AitInfo>? = ArrayList(),
    var hasQuote: Int = 0,
    var quoteInfo: QuoteInfo? = null,
    var redPacketInfo: RedPacketInfo? = null
) {

    override fun toString(): String {
        return JSON.toJSONString(this)
    }

    /**
     * Only a non-null "replyContent" object sets hasQuote to 1 and parses quoteInfo; otherwise
     * both fields keep their prior values.
     */
    fun setUpReplyContent(it: JSONObject) {
        if (it.containsKey("replyContent")) {
            val replyContent = it.getJSONObject("replyContent")
            if (replyContent != null) {
                hasQuote = 1
                quoteInfo = QuoteInfo.parseQuote(replyContent)
            }
        }
    }

    /**
     * Parses redPacketInfo from this message's own content string, not from the passed object, and
     * only when contentType is exactly "redPacket"; runCatching swallows parse failures, leaving
     * redPacketInfo unchanged.
     */
    fun setUpRedPacketInfo(it: JSONObject) {
        if (contentType == "redPacket"
            && !content.isNullOrEmpty()
        ) {
            runCatching {
                val obj = JSON.parseObject(content)
                redPacketInfo = RedPacketInfo.parseRedPacket(obj)
            }
        }
    }

    /**
     * 转成 ChatMsgInfo
     * @param belongUserId：所属用户id
     * @param isGroup，是否是群聊
     */
    fun toChatMsgInfo(belongUserId: String, isGroup: Boolean): ChatMsgInfo {
        val role = if (isGroup) groupId else chatId
        val fromUserId: String?
        val toUserId: String?
        if (isGroup) {
            // 群，from=发送者，to=群id
            fromUserId = senderId
            toUserId = groupId
        } else {
            // In a one-to-one chat, a message not sent by the current user is addressed to the
            // current user's memberId instead of receiverId.
            val myId = UserManager.getInstance().memberId
            if (senderId.isMe()) {
                // 我发送给别人的消息
                fromUserId = senderId
                toUserId = receiverId
            } else {
                // 别人发送给我的消息
                fromUserId = senderId
                toUserId = myId
            }
        }
        return ChatMsgInfo().also {
            it.chatSessionId = role
            it.chatDataType = if (isGroup) "liveChatGroupMsg" else "liveChatMsg"
            it.chatMsgId = msgId

            it.role = role
            it.fromUserId = fromUserId
            it.toUserId = toUserId
            it.belongUserId = belongUserId
            it.chatMsgType = contentType.toMsgType().value
            it.content = content
            it.imgUrl = mediaUrl
            it.voiceUrl = mediaUrl
            it.seconds = seconds
            // Messages the current user sent start as read; every other message starts unread.
            it.isRead = it.fromUserId.isMe()
            it.timestamp = createdTime.orDef()
            it.state = 3
            it.isRevoke = isRevoke == 1
            it.hasQuote = hasQuote
            it.quoteInfo = quoteInfo
            it.aitInfoList = atUserIds?.toMutableList()
            // 是否有@自己
            val hasAitInfoWithMe = atUserIds?.find {
                it.userId.isMe()
            }
            if (hasAitInfoWithMe != null) {
                // 他人@我的消息id
                it.aitMsgId = msgId
                // 当前正在直播聊天中，查看着当前群聊天页面时，不算有@我的消息（未读）
                val currentActivity = currentActivity()
                // The mention flag is saved unless the live chat screen is in front showing this
                // session. It is saved when no live chat screen is current, or when that screen
                // has a non-empty session id that differs from role. An empty session id leaves it
                // unsaved. For example, while viewing session "A", a message with role "A" saves
                // nothing, but one with role "B" saves the flag under "B".
                var isReadCurrentSessionId = false
                if (currentActivity is ILiveChatActivity) {
                    val sessionId = currentActivity.getSessionId()
                    if (!sessionId.isNullOrEmpty() && sessionId != role) {
                        isReadCurrentSessionId = true
                    }
                } else {
                    isReadCurrentSessionId = true
                }
                if (isReadCurrentSessionId) {
                    // 有@我的消息
                    KvModel.saveHasAitInfoWithMe(role, 1)
                }
            }
            it.redPacketInfo = redPacketInfo
        }
    }

    /**
     * 新的消息通知索引
     */
    fun toMessageNote(belongUserId: String, isGroup: Boolean): MessageNote {
        val role = if (isGroup) groupId else chatId
        val chatMemberId: String?
        if (belongUserId == senderId) {
            // 我发送给别人的消息
            chatMemberId = receiverId
        } else {
            // 别人发送给我的消息
            chatMemberId = senderId
        }
        return MessageNote().also {
            it.role = role
            it.chatMsgType = contentType.toMsgType().value
            it.content = content
            it.timestamp = createdTime.orDef()
            it.belongUserId = belongUserId
            it.state = 3
            it.liveChat = 1
            // liveChatType is 1 for a group live chat and 0 for a one-to-one live chat.
            it.liveChatType = if (isGroup) 1 else 0
            it.notDisturb = 0
            it.chatMemberId = chatMemberId
            // A red packet message also sets the tip flag and stores its createdTime as
            // redPacketTimestamp.
            if (it.chatMsgType.isTypeRedPacket()) {
                // 有红包消息
                it.hasRedPacketTip = 1
                it.redPacketTimestamp = createdTime
            }
        }
    }
}
