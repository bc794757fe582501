/*
 * Holds one group chat message as a mutable record: who sent it, who it belongs to, its text or
 * media with remote and local locations, its send state, and flags for revoke, delete, quote, @
 * mentions, faults and red packets. The single method builds a new record from another note's
 * values.
 */
package com.ixbevia.coslove.manager.db.bean

/**
 * Every property has a default, so the class can be built with no arguments; the generated equals,
 * hashCode and copy cover all of these constructor properties.
 */
data class GroupChatNote(
    var id: Long = 0,
    var chatMsgId: String? = null,
    var fromUserId: String? = null,
    var toUserId: String? = null,
    var belongUserId: String? = null,
    var chatMsgType: Int = 0, // 聊天消息类型
    var content: String? = null,
    var imgUrl: String? = null,
    var localImgPath: String? = null,
    var voiceUrl: String? = null,
    var localVoicePath: String? = null,
    var seconds: Int = 0,
    var showVoiceText: Int = 0,
    var isRead: Boolean = false,
    var timestamp: Long = 0,
    var state: Int = 0, // 发送状态
    var expand: String? = null, // 拓展
    var groupId: String? = null,
    var avatarUrl: String? = null,
    var nickname: String? = null,
    var isRevoke: Int = 0, // 是否撤回
    var revokeMsg: String? = null,
    var errorText: String? = null,
    var errorType: Int = 0, // 发送异常时的异常类型
    var isDelete: Int = 0, // 是否删除
    var hasQuote: Int = 0, // 是否有引用消息
    var quoteInfo: QuoteInfo? = null, // 被引用信息
    var aitInfoJson: String? = null, // 消息@的序列化内容
    var aitMsgId: String? = null, // 被@消息的ID
    var faultTag: Int = 0, // 是否故障
    var redPacketInfo: RedPacketInfo? = null,
) {
    // Takes every field from note but keeps this note's id and revokeMsg
    fun copy(note: GroupChatNote): GroupChatNote {
        // Named arguments pick the generated copy, and the parameters left out fall back to this
        // instance's values; for example, this note with id 5 merged with a note with id 9 yields
        // id 5. Neither object is changed, and quoteInfo and redPacketInfo are passed by
        // reference, not cloned.
        return copy(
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
            groupId = note.groupId,
            avatarUrl = note.avatarUrl,
            nickname = note.nickname,
            isRevoke = note.isRevoke,
            errorText = note.errorText,
            errorType = note.errorType,
            isDelete = note.isDelete,
            hasQuote = note.hasQuote,
            quoteInfo = note.quoteInfo,
            aitInfoJson = note.aitInfoJson,
            aitMsgId = note.aitMsgId,
            faultTag = note.faultTag,
            redPacketInfo = note.redPacketInfo
        )
    }
}
