/*
 * Carries one chat-history record and converts it into either of two stored shapes. toMessageNote
 * builds a small MessageNote with the role, type, content, time and theatre. toChatMsgInfo builds
 * a full ChatMsgInfo, working out sender and receiver from isUserSend and adding read state and
 * type-specific extras. Both convert contentType through toMsgType and parse createdAt as a
 * number.
 */
package com.ixbevia.coslove.bean

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.mvp.chat.comm.toChatModel
import com.ixbevia.coslove.mvp.chatlist.isTypeAudioTape
import com.ixbevia.coslove.mvp.chatlist.isTypeNotify
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.orDef

class MsgHistoryInfo {
    // 消息 Id
    var msgId: String? = null

    // 角色 Id 或 用户 Id
    var userId: String? = null

    // 角色 Id 或 用户 Id
    var role: String? = null

    // 会话 Id
    var sequenceId: String? = null

    // 消息关联的 Id
    var relatedId: String? = null

    // 消息类型
    var contentType: String? = null

    // 语音url
    var voiceUrl: String? = null

    var content: String? = null

    var imgUrl: String? = null

    // 蒙版图片
    var maskImgUrl: String? = null

    // 聊天模式
    var chatMode: String? = null

    // 语音时间（秒）
    var seconds: Int = 0

    // 消息时间
    var createdAt: String? = null

    // 时间线ID
    var timelineId: String? = null

    var url: String? = null

    var tips: String? = null

    // 剧场ID
    var theaterId: String? = null

    // 是否有亲密度
    var isIntimacy: Int = 0

    // 是否已解锁剧情
    var unlockStatus: Int = 0

    // 剧情钻石
    var unlockStone: Int = 0

    // 1 表示由用户发送
    var isUserSend: Int = 0

    /**
     * Serialises through fastjson, so the text shows the properties as a JSON object.
     */
    override fun toString(): String {
        return JSON.toJSONString(this)
    }

    /**
     * Leaves out msgId, the sender and receiver, and the media fields.
     */
    fun toMessageNote(belongUserId: String): MessageNote {
        val chatMsgInfo = MessageNote()
        chatMsgInfo.role = role
        chatMsgInfo.chatMsgType = contentType.toMsgType().value
        chatMsgInfo.content = content
        // A null createdAt falls back to the orDef default. A non-numeric string makes toLong
        // throw NumberFormatException.
        chatMsgInfo.timestamp = createdAt?.toLong().orDef()
        chatMsgInfo.belongUserId = belongUserId
        chatMsgInfo.theaterId = theaterId
        chatMsgInfo.state = 3
        chatMsgInfo.hasIntimacyMsg = isIntimacy
        return chatMsgInfo
    }

    fun toChatMsgInfo(belongUserId: String): ChatMsgInfo {
        // Only isUserSend == 1 makes the owning user the sender and the role the receiver. Any
        // other value, including the default 0, swaps them. For example, isUserSend 1 with
        // belongUserId "u1" and role "r9" gives from "u1" and to "r9".
        val from = if (isUserSend == 1) {
            belongUserId as String?
        } else {
            role
        }
        val to = if (isUserSend == 1) {
            role
        } else {
            belongUserId as String?
        }
        val expand = ChatMsgInfo()
        expand.chatMsgId = msgId
        expand.role = role
        expand.fromUserId = from
        expand.toUserId = to
        expand.belongUserId = belongUserId
        expand.chatMsgType = contentType.toMsgType().value
        expand.content = content
        expand.imgUrl = imgUrl
        expand.relatedId = relatedId
        expand.maskImgUrl = maskImgUrl
        expand.voiceUrl = voiceUrl
        expand.seconds = seconds
        // Counts as read when the type is a notify type or when isMe says the sender is not the
        // current user.
        expand.isRead = expand.chatMsgType.isTypeNotify() || !expand.fromUserId.isMe()
        expand.timestamp = createdAt?.toLong().orDef()
        expand.notifyContent = tips
        expand.notifyJumpUrl = url
        expand.theaterId = theaterId
        expand.state = 3
        expand.isIntimacy = isIntimacy
        // Audio-tape messages also keep tips inside the expand JSON string, as {"tips": ...}. Tips
        // is still copied to notifyContent and tips either way.
        if (expand.chatMsgType.isTypeAudioTape()) {
            expand.expand = JSONObject().apply {
                put("tips", tips)
            }.toJSONString()
        }
        expand.chatModel = chatMode.toChatModel().orDef()
        // Only the exact content type "dynamic" copies relatedId into dynamicId.
        if (contentType == "dynamic") {
            expand.dynamicId = relatedId
        }
        expand.tips = tips
        expand.type = 2
        return expand
    }
}
