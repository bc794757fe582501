package com.ixbevia.coslove.manager.db.bean

import com.alibaba.fastjson.JSON
import java.io.Serializable

/**
 * 聊天消息提示
 */
open class MessageNote : Serializable {
    var id: Long? = null

    /**
     * 关联角色id
     */
    var belongUserId: String? = null

    /**
     * 角色id
     */
    var role: String? = null

    /**
     * 聊天信息id
     */
    var chatMemberId: String? = null

    /**
     * 影视剧id
     */
    var theaterId: String? = null

    /**
     * 头像url
     */
    var avatarUrl: String? = null

    /**
     * 角色呢称(当同一个用户聊天的呢称不一样，这里区分用户在当前聊天的时候的呢称)
     */
    var nickname: String? = null

    /**
     * 聊天内容
     */
    var content: String? = null

    var chatMsgType = 0


    /**
     * 草稿内容
     */
    var draft: String? = ""

    /**
     * 是否未读
     */
    var isRead = false

    /**
     * 当前消息对应的所有分片消息的msgID
     */
    var contentMsgId: String? = null

    /**
     * 消息时间戳
     */
    var timestamp: Long = 0

    /**
     * 排序
     */
    var position = 0

    /**
     * 0 未删除  1 删除
     */
    var state = 0

    /**
     * 0 不启用 1 启用
     */
    var pinToTop = 0

    /**
     * 角色在本次聊天里的呢称
     */
    var msgNickname: String? = null

    /**
     * 图片Url
     */
    var url: String? = null

    /**
     * 扩展字段,保留
     */
    var expand: String? = null

    /**
     * 当前播放剧集id
     */
    var currentChapter = 0

    /**
     * 消息类型
     */
    var exclusiveMsg = 0

    /**
     * 是否存在红包消息
     */
    var hasRedPacketTip = 0

    /**
     * 24小时内可领取的最新的红包时间戳
     */
    var redPacketTimestamp = 0L

    /**
     * 是否开启勿扰模式
     */
    var notDisturb = 0
    var liveChat /*是否开启语音聊天*/ = 0

    var liveChatType /*通话音视频类型*/ = 0

    /**
     * 是否存在亲密度消息
     */
    var hasIntimacyMsg = 0

    /**
     * 消息数量
     */
    var infoNum = 0

    var isDeleteState = false

    /**
     * 欢迎语
     */
    var welcomeWords: List<String>? = null

    /**
     * Identity is the pair belongUserId and role only, so two notes with different ids or content
     * still compare equal. A null or non-MessageNote argument returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MessageNote) return false
        return belongUserId == other.belongUserId && role == other.role
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal notes hash alike. A null role or
        // belongUserId hashes to 0 through Kotlin's nullable hashCode.
        var result = role.hashCode()
        result = 31 * result + belongUserId.hashCode()
        return result
    }

    override fun toString(): String {
        // Serializes every property through fastjson, so the output grows with each field added.
        return JSON.toJSONString(this)
    }

    /**
     * 内容为 JSON 数组时，取出其中的字符串作为欢迎语；解析失败时忽略
     */
    fun setUpWelcomeWords() {
        val content = content ?: return
        // Only text wrapped in brackets is parsed, so plain chat content never reaches the JSON
        // parser.
        if (content.startsWith("[") && content.endsWith("]")) {
            try {
                val array = JSON.parseArray(content)
                val list = mutableListOf<String>()
                for (index in 0 until array.size) {
                    val value = array[index]
                    // Numbers, objects and null elements are dropped. For ["hi", 3, null] the list
                    // becomes ["hi"].
                    if (value != null && value is String) {
                        list.add(value)
                    }
                }
                // Replaced only after a successful parse. On failure, welcomeWords keeps its
                // earlier value.
                welcomeWords = list
            } catch (_: Throwable) {
            }
        }
    }
}
