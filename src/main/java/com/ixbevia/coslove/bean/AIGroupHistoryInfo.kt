/*
 * Converts one AI group chat history record into two local forms: a ChatMsgInfo for the message
 * itself and a MessageNote describing the group conversation. Call setUpReplyContent on the raw
 * JSON before toChatMsgInfo so that the quote fields get copied. In both conversions the
 * isUserSend flag decides which side is the sender and which is the receiver. toChatMsgInfo also
 * records through KvModel that the current user was mentioned, unless a group chat screen is in
 * front whose session id is empty or equal to the role.
 */
package com.ixbevia.coslove.bean

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.bean.QuoteInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeNotify
import com.ixbevia.coslove.mvp.groupchat.IAIGroupChatAct
import com.ixbevia.coslove.utils.kt.saveHasAitInfoWithMe
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.currentActivity

class AIGroupHistoryInfo {
    var role: String? = null
    var relatedId: String? = null
    var msgId: String? = null
    var contentType: String? = null
    var content: String? = null
    var mediaUrl: String? = null
    var seconds = 0
    var createdTime: Long = 0

    /**
     * 1 用户发送的信息
     */
    private var isUserSend = 0
    var userId: String? = null
    var aiGroupId: String? = null
    var atRoles: MutableList<GroupRole>? = null

    //回复部份
    var hasQuote = 0
    var quoteInfo: QuoteInfo? = null
    /**
     * Sets hasQuote to 1 and parses quoteInfo only when a non-null replyContent object is present.
     * Otherwise both keep their earlier values, so a record without a reply does not clear a
     * previous quote.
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
     * Keeps only roles with both a non-empty nickname and a non-empty role. For example, three
     * roles where one lacks a nickname give two entries. A null list gives an empty list.
     */
    fun toAitInfoList(atRoles: List<GroupRole>?): MutableList<AitInfo> {
        val list: MutableList<AitInfo> = ArrayList()
        if (atRoles != null) {
            for (it in atRoles) {
                val nickName = it.nickname
                if (!nickName.isNullOrEmpty()) {
                    val role = it.role
                    if (!role.isNullOrEmpty()) {
                        list.add(AitInfo(nickName, role))
                    }
                }
            }
        }
        return list
    }

    fun toChatMsgInfo(belongUserId: String): ChatMsgInfo {
        var from: String? = ""
        var to: String? = ""
        // A value of 1 means the user wrote the message, so the user is the sender and the role is
        // the receiver.
        if (isUserSend == 1) {
            from = belongUserId
            to = role
        } else {
            from = role
            to = belongUserId
            // A non-user message with an empty or "0" role is also filed as sent by the owning
            // user rather than by that role.
            if (role.isNullOrEmpty() || role == "0") {
                from = belongUserId
                to = role
            }
        }
        val note = ChatMsgInfo()
        note.chatMsgId = msgId
        note.role = role
        note.fromUserId = from
        note.toUserId = to
        note.chatSessionId = aiGroupId
        note.aiGroupId = aiGroupId
        note.belongUserId = belongUserId
        note.chatMsgType = contentType.toMsgType().value
        note.content = content
        note.imgUrl = mediaUrl
        note.relatedId = relatedId
        note.voiceUrl = mediaUrl
        note.seconds = seconds
        // Only a non-notify message sent by the current user starts out as read.
        note.isRead = !note.chatMsgType.isTypeNotify() && note.fromUserId.isMe()
        note.timestamp = createdTime.orDef()
        note.state = 3
        //回复
        note.hasQuote = hasQuote
        note.quoteInfo = quoteInfo
        note.chatEnum = ChatEnum.AI_GROUP_CHAT
        note.aitInfoList = toAitInfoList(atRoles)
        //说明有aite自己的情况
        if (atRoles?.firstOrNull { it.role.isMe() } != null) {
            note.aitMsgId = msgId
            //判断是否是根据Role去处理的
            var hasAitInfoWithMe = false
            // The flag is set when the front screen is not a group chat screen, or when it is one
            // whose session id is non-empty and differs from this role.
            val de = this.currentActivity()
            if (de is IAIGroupChatAct) {
                val nowSessionId = (de as IAIGroupChatAct).sessionId
                if (!nowSessionId.isNullOrEmpty() && nowSessionId != role) {
                    hasAitInfoWithMe = true
                }
            } else {
                hasAitInfoWithMe = true
            }
            if (hasAitInfoWithMe) {
                // The mention flag is stored under the role with the value 1.
                KvModel.saveHasAitInfoWithMe(role, 1)
            }
        }
        return note
    }

    /**
     * Unlike toChatMsgInfo, there is no fallback here for an empty or "0" role.
     */
    fun toMessageNote(belongUserId: String): MessageNote {
        var from: String? = ""
        var to: String? = ""
        if (isUserSend == 1) {
            from = belongUserId
            to = role
        } else {
            from = role
            to = belongUserId
        }
        //组装成为另一个人员
        val memberId: String? = if (belongUserId == from) to else from
        val note = MessageNote()
        // The note carries the group id in its role field, so it identifies the group rather than
        // the speaker.
        note.role = aiGroupId
        note.chatMsgType = contentType.toMsgType().value
        note.content = content
        note.timestamp = createdTime.orDef()
        note.belongUserId = belongUserId
        note.state = 3
        note.liveChat = 1
        val session = SessionManager.getSession(aiGroupId)
        // Gives 4 when the cached session for this group is a story, and 3 otherwise, including
        // when no session is cached.
        if (session != null && session.isStory) {
            note.liveChatType = 4
        } else {
            note.liveChatType = 3
        }
        note.notDisturb = 0
        note.chatMemberId = memberId
        return note
    }

    fun isUserSend(): Int {
        return isUserSend
    }


    fun setUserSend(userSend: Int) {
        isUserSend = userSend
    }

    /**
     * Returns the fastjson serialization of this object. The private isUserSend flag is exposed
     * through its getter.
     */
    override fun toString(): String {
        return JSON.toJSONString(this)
    }
}
