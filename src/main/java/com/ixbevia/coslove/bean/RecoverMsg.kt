/*
 * Holds one recovered chat message with mostly nullable fields and turns it into two local beans:
 * a full ChatMsgInfo for a message record and a short MessageNote for a conversation entry. Both
 * conversions read the current member id from UserManager, map contentType through toMsgType, and
 * set state to 3. Neither conversion changes this object.
 */
package com.ixbevia.coslove.bean

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.mvp.chatlist.isTypeAudioTape
import com.ixbevia.coslove.utils.kt.orDef

data class RecoverMsg(
    val background: String?=null,
    val content: String?=null,
    val contentType: String?=null,
    val createdAt: Long?=null,
    val imgUrl: String?=null,
    val isUserSend: Int?=null,
    val maskImgUrl: String?=null,
    val msgId: String?=null,
    val relatedId: String?=null,
    val role: String?=null,
    val seconds: Int = 0,
    val sequenceId: String?=null,
    val timelineId: String?=null,
    val userId: String?=null,
    val voiceUrl: String?=null,
    val tips: String? = null,
    val type: Int = 0,

    var isIntimacy: Int=0,
    var unlockStatus: Int=0,
    var unlockStone: Int=0
) {
    fun parseToChatNote(): ChatMsgInfo {
        val belongUserId = UserManager.getInstance().memberId
        // An isUserSend of 1 means the member sent the message to the role. Any other value, null
        // included, makes the role the sender. For example, isUserSend 1 with role "r" gives from
        // = member and to = "r".
        val fromUserId = when(isUserSend) {
            1 -> belongUserId
            else -> role
        }
        val toUserId = when(isUserSend) {
            1 -> role
            else -> belongUserId
        }
        return ChatMsgInfo().apply {
            chatMsgId = this@RecoverMsg.msgId
            role = this@RecoverMsg.role
            this.fromUserId = fromUserId
            this.toUserId = toUserId
            this.belongUserId = belongUserId
            chatMsgType = this@RecoverMsg.contentType.toMsgType().value
            content = this@RecoverMsg.content
            imgUrl = this@RecoverMsg.imgUrl
            relatedId = this@RecoverMsg.relatedId
            maskImgUrl = this@RecoverMsg.maskImgUrl
            voiceUrl = this@RecoverMsg.voiceUrl
            this.seconds = this@RecoverMsg.seconds
            isRead = false
            // A null createdAt leaves the timestamp at 0.
            timestamp = this@RecoverMsg.createdAt?.orDef() ?: 0
            state = 3
            this.unlockStatus = this@RecoverMsg.unlockStatus
            this.unlockStone = this@RecoverMsg.unlockStone
            this.isIntimacy = this@RecoverMsg.isIntimacy
            // For audio-tape types, tips is also wrapped in a JSON string under the key "tips" and
            // stored in expand. This is in addition to the plain tips field set below.
            if (chatMsgType.isTypeAudioTape()) {
                val jo = JSONObject()
                jo["tips"] = this@RecoverMsg.tips
                expand = jo.toJSONString()
            }
            // Only "dynamic" content copies relatedId into dynamicId as well.
            if (this@RecoverMsg.contentType == "dynamic") {
                dynamicId = this@RecoverMsg.relatedId
            }
            this.tips = this@RecoverMsg.tips
            this.type = this@RecoverMsg.type
        }
    }

    fun parseToMessageNote(): MessageNote {
        val belongUserId = UserManager.getInstance().memberId
        return MessageNote().apply {
            role = this@RecoverMsg.role
            // The role info is looked up once for each field. If no info exists for the role, both
            // nickname and avatarUrl stay null.
            nickname = RoleInfoManager.getRoleInfo(this@RecoverMsg.role)?.nickname
            avatarUrl = RoleInfoManager.getRoleInfo(this@RecoverMsg.role)?.avatarUrl
            chatMsgType = this@RecoverMsg.contentType.toMsgType().value
            content = this@RecoverMsg.content
            timestamp = this@RecoverMsg.createdAt?.orDef() ?: 0
            this.belongUserId = belongUserId
            state = 3
            // The conversation entry takes its intimacy flag straight from isIntimacy.
            this.hasIntimacyMsg = this@RecoverMsg.isIntimacy
        }
    }
}
