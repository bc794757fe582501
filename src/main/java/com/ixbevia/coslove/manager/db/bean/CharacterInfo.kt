/*
 * Holds one character's display data (avatar, nickname, icons, a bubble with four corner fields,
 * and colors); every field is mutable, and all except sessionId, isOfficial and forceRevoke
 * default to null.
 */
package com.ixbevia.coslove.manager.db.bean

data class CharacterInfo(
    var sessionId: String = "",
    var avatar: String? = null,
    var nickname: String? = null,
    var isOfficial: Boolean = false,
    var forceRevoke: Int = 0,
    var circleIcon: String? = null,
    var icon: String? = null,
    var squareIcon: String? = null,
    var bubble: String? = null,
    var leftBottom: String? = null,
    var leftTop: String? = null,
    var rightBottom: String? = null,
    var rightTop: String? = null,
    var color: String? = null,
    var italicColor: String? = null,
)
