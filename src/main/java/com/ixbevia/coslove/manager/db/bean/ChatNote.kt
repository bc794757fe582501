/*
 * Holds one chat message as a mutable, serializable bean with text, media URLs, unlock and push
 * settings, plus UI-only flags such as selection and animation state. Identity comes only from
 * chatMsgId, which both equals and hashCode read, so collections treat two instances with the same
 * id as one message. Ordering comes only from timestamp, through compareTo. copy overwrites this
 * instance's data fields from another note in place instead of building a new object.
 */
package com.ixbevia.coslove.manager.db.bean

import com.alibaba.fastjson.JSON
import java.io.Serializable

class ChatNote : Comparable<ChatNote>, Serializable {

    /**
     * Not read by equals, hashCode or copy, so a copied note keeps its own id, and two notes with
     * different ids but the same chatMsgId are equal.
     */
    var id        : Long? = null
    var dynamicId : String? = null
    // 消息ID
    var chatMsgId       : String? = null
    // AI的虚拟头像
    var role            : String? = null
    // 消息发送方 userId
    var fromUserId      : String? = null
    // 消息接收方 userId
    var toUserId        : String? = null
    // 消息拥有者
    var belongUserId    : String? = null
    // 聊天类型：0正常聊天（文字）1图片 2视频 3语音4超能力5联网（1.2.3.4超能力是虚拟聊天里生成的数据）
    var chatMsgType: Int = 0
    // 聊天文字内容
    var content         : String? = null
    // 图片URL
    var imgUrl          : String? = null
    // 遮罩图片URL
    var maskImgUrl      : String? = null
    // 语音URL
    var voiceUrl        : String? = null
    // 消息状态 0 : 没解锁/1 : 已解锁 2： 免费
    var unlockStatus: Int = 0
    // 解锁所需石头数量
    var unlockStone     : Int = 0
    // 情侣胶囊信息模块消息
    var capsuleMsg      : Int = 0
    // 超能力返回 推送内容
    var notifyContent   : String? = null
    // 超能力推送跳转地址
    var notifyJumpUrl   : String? = null
    // 用户是否对AI角色有亲密度模块，通过他事件决定
    var hasIntimacy     : Int = 0
    var hasExperience   : Int = 0
    // 1-普通 2-剧情 3-语音通话
    var chatModel       : Int = 0
    // 1-触发普通 2-触发剧情
    var pushType        : Int = 0
    // 推送文案
    var pushText        : String? = null
    // 0 - 图片 1-换装
    var pushMode        : Int = 0
    // 备选文案
    var comparedContent : String? = null
    // 是否有切换角色title
    var tips            : String? = null
    // 触发新语句
    var xinYuContent    : String? = null
    // 0-聊天消息 1-动态消息
    var type            : Int = 0
    var background      : String? = null

    /**
     * These three ints are carried over by copy like the other data fields, but nothing else in
     * this class reads them.
     */
    var errorType       : Int = 0
    var calculateScore  : Int = 0
    var addXinyuTip     : Int = 0

    // 聊天时长
    var seconds: Int = 0
    // 是否已读
    var isRead: Boolean = false

    // 是否点击后再播放文字
    var msgIsClickToRead: Int = 0

    // 是否选中
    var isSelect = false

    // 是否多选
    var multiSelect = false

    // 多选用途，默认为分享
    var multiSelectFor: String = "Share"

    // 单聊还是多人预留的多人字段
    var status = 0

    // 备用字段
    var state = 0

    // 所在背景是否自己的
    var isSelf = false

    // 时间戳
    var timestamp: Long = 0

    // 情侣空间开关
    var resetMsgCount   : Int = 0

    // 拓展字段
    var expand: String? = null

    // 关联内容
    var relatedId: String? = null

    // 是否有闪电动画
    var isPlaying = false

    // 是否有输入动画
    var isInputIng = false

    // 是否需要临时显示翻译
    var isShowVoiceTranslate = false

    /**
     * Two notes are equal when their chatMsgId values match.
     * This lets a stored row and an unsaved copy of the same message count as one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance never equals a plain ChatNote, even
        // when chatMsgId matches.
        if (javaClass != other?.javaClass) return false

        other as ChatNote

        // 相同 chatMsgId 视为同一条消息
        if (chatMsgId != other.chatMsgId)  return false

        return true
    }

    override fun hashCode(): Int {
        // A null chatMsgId hashes to 0, and equals treats two null ids as equal, so notes without
        // an id still keep the hash contract.
        return chatMsgId?.hashCode() ?: 0
    }

    override fun toString(): String {
        // fastjson writes out every readable property, so the string includes UI flags such as
        // isSelect alongside the message data.
        return JSON.toJSONString(this)
    }

    override fun compareTo(other: ChatNote): Int {
        // Explicit comparison keeps the result to -1, 0 or 1, so timestamps 5 and 9 give -1. Equal
        // timestamps give 0 whatever their chatMsgId.
        return if (timestamp == other.timestamp) 0
        else if (timestamp > other.timestamp) 1
        else -1
    }

    /**
     * Returns this for chaining. id, isSelect, multiSelect, multiSelectFor, isSelf, isPlaying,
     * isInputIng and isShowVoiceTranslate are not copied, so the receiver keeps its own values for
     * them.
     */
    fun copy(note: ChatNote): ChatNote {
        this.chatMsgId       = note.chatMsgId
        this.role            = note.role
        this.fromUserId      = note.fromUserId
        this.toUserId        = note.toUserId
        this.belongUserId    = note.belongUserId
        this.chatMsgType     = note.chatMsgType
        this.content         = note.content
        this.imgUrl          = note.imgUrl
        this.maskImgUrl      = note.maskImgUrl
        this.voiceUrl        = note.voiceUrl
        this.seconds         = note.seconds
        this.isRead          = note.isRead
        this.msgIsClickToRead= note.msgIsClickToRead
        // Copying timestamp and chatMsgId gives the receiver the source's sort position, and it
        // then compares equal to the source.
        this.timestamp       = note.timestamp
        this.state           = note.state
        this.expand          = note.expand
        this.resetMsgCount   = note.resetMsgCount
        this.relatedId       = note.relatedId
        this.background      = note.background
        this.unlockStatus    = note.unlockStatus
        this.unlockStone     = note.unlockStone
        this.capsuleMsg      = note.capsuleMsg
        this.notifyContent   = note.notifyContent
        this.notifyJumpUrl   = note.notifyJumpUrl
        this.hasIntimacy     = note.hasIntimacy
        this.chatModel       = note.chatModel
        this.pushType        = note.pushType
        this.pushText        = note.pushText
        this.pushMode        = note.pushMode
        this.hasExperience   = note.hasExperience
        this.comparedContent = note.comparedContent
        this.tips            = note.tips
        this.dynamicId       = note.dynamicId
        this.xinYuContent    = note.xinYuContent
        this.type            = note.type
        this.status          = note.status
        this.errorType            = note.errorType
        this.calculateScore   = note.calculateScore
        this.addXinyuTip     = note.addXinyuTip

        return this
    }

}
