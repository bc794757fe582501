/*
 * Holds one private chat message record, covering text, image, voice, quote, mention, red packet
 * and revoke details. Its helpers turn it into a MessageNote, check whether the logged-in user
 * sent it, treat revoked messages as invalid and print it as JSON. parseToMessageNote and isMe
 * both read the current member id from the UserManager singleton, so their results depend on who
 * is logged in when they are called.
 */
package com.ixbevia.coslove.manager.db.bean

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.manager.UserManager

data class PrivateChatNote(
        var id: Long = 0, //数据ID
        var chatMsgId: String? = null,//消息ID服务端分配
        var fromUserId: String? = null,//消息发送人
        var toUserId: String? = null,//消息接收人
        var belongUserId: String? = null,//消息所属人
        var chatMsgType: Int = 0,//消息类型
        var content: String? = null,////消息内容content
        var imgUrl: String? = null,////消息内容图片的url
        var localImgPath: String? = null,////消息内容图片的本地img path
        var voiceUrl: String? = null,////消息内容语音的url
        var localVoicePath: String? = null,////消息内容语音的本地path
        var seconds: Int = 0,////消息语音的内容时间
        var showVoiceText: Int = 0,////是否展开显示文字
        var isRead: Boolean = false,//消息是否已读
        var timestamp: Long = 0,////消息创建时间
        var state: Int = 0,//消息状态 0 正常
        var expand: String? = null,////消息json内容 表情内容什么的前端构建好 发过来
        var chatId: String? = null,////单聊conversation
        var avatarUrl: String? = null,////消息发送人的url
        var nickname: String? = null,//消息发送人的nickname
        var isRevoke: Int = 0,//是否撤回已读 0 正常
        var revokeMsg: String? = null,//被谁撤回的用户id或nickName
        var errorText: String? = null,//发送失败的原因
        var errorType: Int = 0,//发送失败的类型,
        var hasQuote: Int = 0,
        var quoteInfo : QuoteInfo? = null,
        var aitInfoJson:String?= null,  //@内容
        var aitMsgId:String?=null,
        var redPacketInfo : RedPacketInfo?= null
) {

    // Copies everything from the given note except the id (reset to 0) and the revoke message (cleared)
    fun copy(note: PrivateChatNote): PrivateChatNote {
        // The data class's generated copy gets every parameter here, so nothing from the receiver
        // survives and the result depends only on the note passed in. It is a shallow copy:
        // quoteInfo and redPacketInfo are the same object references as in the note passed in.
        return copy(
                id = 0,
                chatMsgId = note.chatMsgId,
                fromUserId = note.fromUserId,
                toUserId = note.toUserId,
                belongUserId = note.belongUserId,
                chatMsgType = note.chatMsgType,
                content = note.content,
                imgUrl = note.imgUrl,
                localImgPath = note.localImgPath,
                voiceUrl = note.voiceUrl,
                localVoicePath = note.localVoicePath,
                seconds = note.seconds,
                showVoiceText = note.showVoiceText,
                isRead = note.isRead,
                timestamp = note.timestamp,
                state = note.state,
                expand = note.expand,
                chatId = note.chatId,
                avatarUrl = note.avatarUrl,
                nickname = note.nickname,
                isRevoke = note.isRevoke,
                revokeMsg = null,
                errorText = note.errorText,
                errorType = note.errorType,
                hasQuote = note.hasQuote,
                quoteInfo = note.quoteInfo,
                aitInfoJson = note.aitInfoJson,
                aitMsgId = note.aitMsgId,
                redPacketInfo = note.redPacketInfo
        )
    }

    /**
     * Only the chat id (stored as role), sender name and avatar, type, content and timestamp carry
     * over. No other field of this note is read.
     */
    fun parseToMessageNote(): MessageNote {
        var myUserId = UserManager.getInstance().memberId
        return MessageNote().apply {
            role = this@PrivateChatNote.chatId
            nickname = this@PrivateChatNote.nickname
            avatarUrl = this@PrivateChatNote.avatarUrl
            chatMsgType = this@PrivateChatNote.chatMsgType
            content = this@PrivateChatNote.content
            timestamp = this@PrivateChatNote.timestamp
            // The owner comes from the logged-in user, not from this note's own belongUserId.
            belongUserId = myUserId
            state = 3
        }
    }

    fun isMe(): Boolean {
        var me = UserManager.getInstance().memberId
        // TextUtils.equals returns true when both values are null, so a note with no sender counts
        // as mine while no member id is set.
        return TextUtils.equals(me, fromUserId)
    }

    fun isValid(): Boolean {
        // Any nonzero isRevoke, for example 1, makes the message invalid.
        return isRevoke == 0
    }

    override fun toString(): String {
        // fastjson serializes every property, including the nested quote and red packet objects.
        return JSON.toJSONString(this)
    }
}
