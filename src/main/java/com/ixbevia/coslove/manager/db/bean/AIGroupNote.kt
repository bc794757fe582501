/*
 * Holds one group chat message: sender, receiver and owner ids, message type, text, image or voice
 * payload, read, delete and state flags, the quoted message, @-mention data, and story fields. As
 * a data class it gets equals, hashCode and the generated copy over every constructor field. The
 * copy(note) overload below uses that generated copy to fill a new instance from another note
 * while keeping some of the receiver's own values. Every field is a var with a default, so an
 * instance can be built empty and filled in step by step.
 */
package com.ixbevia.coslove.manager.db.bean

/**
 * AI群聊
 *
 * @property seconds 语音秒数
 * @property chatMsgType 消息类型
 * @property imgUrl 图片地址
 * @property voiceUrl 语音地址
 * @property resetMsgCount 群聊的角色所需要重塑的消息条数
 */
data class AIGroupNote(

    /**
     * 本地id
     */
    var id: Long? = 0L,

    /**
     * 用来标识同一条消息
     */
    var chatMsgId: String? = null,

    /**
     * 消息发送方
     */
    var fromUserId: String? = null,

    /**
     * 消息发给的一方
     */
    var toUserId: String? = null,

    /**
     * 消息归属的用户
     */
    var belongUserId: String? = null,

    /**
     * 消息类型
     */
    var chatMsgType: Int = 0,

    /**
     * 消息内容
     */
    var content: String? = null,

    /**
     * 图片地址
     */
    var imgUrl: String? = null,

    /**
     * 音频地址
     */
    var voiceUrl: String? = null,

    /**
     * 语音秒数
     */
    var seconds: Int = 0,

    /**
     * 语音转文字
     */
    var showVoiceText: Int = 0,

    /**
     * 消息是否读了
     */
    var isRead: Boolean = false,

    /**
     * 消息的时间戳
     */
    var timestamp: Long = 0,

    /**
     * 消息状态
     */
    var state: Int = 0,

    /**
     * 扩展字段
     */
    var expand: String? = null,

    /**
     * 群聊的角色所需要重塑的消息条数
     */
    var resetMsgCount: Int = 0,

    /**
     * 群id
     */
    var groupId: String? = null,

    /**
     * 头像
     */
    var avatarUrl: String? = null,

    /**
     * 昵称
     */
    var nickname: String? = null,

    /**
     * 是否被删除
     */
    var isDelete: Int = 0,

    /**
     * 是否含有引用消息
     */
    var hasQuote: Int = 0,

    /**
     * 引用的消息
     */
    var quoteInfo: QuoteInfo? = null,

    /**
     * 艾特信息json
     */
    var aitInfoJson:String? = null,

    /**
     * 被艾特的消息id
     */
    var aitMsgId:String? = null,

    var isStory:Int = 0,//是否为剧情剧本
    var storyId:String? = null, //剧情ID
    var descTitle:String? = null, //剧透标题
    var description:String? = null, //剧透内容
) {
    /**
     * Returns a new note, leaving both this and note unchanged, with every field taken from note
     * except id, isStory, storyId, descTitle and description, which keep this instance's values.
     * For example, if this.id is 5 and note.id is 9, the result's id is 5.
     */
    fun copy(note: AIGroupNote): AIGroupNote {
        // Calls the generated data class copy on this, so any parameter left out falls back to the
        // receiver's value. The copy is shallow, so quoteInfo is the same object note holds and is
        // not cloned.
        return copy(
            chatMsgId = note.chatMsgId,
            fromUserId = note.fromUserId,
            toUserId = note.toUserId,
            belongUserId = note.belongUserId,
            chatMsgType = note.chatMsgType,
            content = note.content,
            imgUrl = note.imgUrl,
            voiceUrl = note.voiceUrl,
            seconds = note.seconds,
            showVoiceText = note.showVoiceText,
            isRead = note.isRead,
            timestamp = note.timestamp,
            state = note.state,
            expand = note.expand,
            resetMsgCount = note.resetMsgCount,
            groupId = note.groupId,
            avatarUrl = note.avatarUrl,
            nickname = note.nickname,
            isDelete = note.isDelete,
            hasQuote = note.hasQuote,
            quoteInfo = note.quoteInfo,
            aitInfoJson = note.aitInfoJson,
            aitMsgId = note.aitMsgId
        )


    }
}
