package com.ixbevia.coslove.bean

/**
 * Brief info of an AI group chat.
 */
class AiGroupSimpleEntity {
    var name: String? = null
    var avatarUrl: String? = null
    /**
     * Kotlin keeps the getter as isExclusive() and names the setter setExclusive().
     */
    var isExclusive: Boolean = false
    var isStory: Boolean = false
}
