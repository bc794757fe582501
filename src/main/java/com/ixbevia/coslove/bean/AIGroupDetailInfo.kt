/*
 * Mutable holder for an AI group chat's details: display fields, the user's identity inside the
 * group, story and exclusivity flags, and lists of opening lines, roles, relationships and
 * supplements. Three integer settings (auto voice, auto background music, public) are private and
 * reachable only through explicit getter and setter methods, while every other field is a public
 * property. The lists start empty rather than null.
 */
package com.ixbevia.coslove.bean

class AIGroupDetailInfo {
    /**
     * 后台图转换
     */
    var background: String? = null

    /**
     * 是否支持切换单聊
     */
    var canSwitchChat = false
    var name: String? = null
    var avatarUrl: String? = null
    var description: String? = null
    /**
     * Defaults to 0 until an identity is set.
     */
    var identityId: Long = 0
    var identityGender = 0
    var identityNickname: String? = null
    var identityAvatarUrl: String? = null
    var identityBrief: String? = null
    var bgMusic: String? = null

    /**
     * 自动播放声音
     */
    private var autoVoice = 0

    /**
     * 自动播放背景音乐
     */
    private var autoBgMusic = 0

    /**
     * 是否为公开
     */
    private var isPublic = 0

    /**
     * 是否为剧情群聊
     */
    var isStory = false

    /**
     * 是否为独享群聊
     */
    var isExclusive = false
    var storyId: String? = null

    /**
     * 开场白列表
     */
    var startWordList: List<CreateGroupStartWord> = ArrayList()
    var roleList: List<GroupRole> = ArrayList()
    var relationshipList: List<GroupRelationship> = ArrayList()
    var supplementList: List<GroupSupplement> = ArrayList()

    fun getAutoVoice(): Int {
        return autoVoice
    }

    fun setAutoVoice(autoVoice: Int) {
        this.autoVoice = autoVoice
    }

    /**
     * Returns the Int field, not a Boolean, so callers compare it with a number; setPublic writes
     * the same field.
     */
    fun isPublic(): Int {
        return isPublic
    }

    fun setPublic(aPublic: Int) {
        isPublic = aPublic
    }

    fun getAutoBgMusic(): Int {
        return autoBgMusic
    }

    fun setAutoBgMusic(autoBgMusic: Int) {
        this.autoBgMusic = autoBgMusic
    }
}
