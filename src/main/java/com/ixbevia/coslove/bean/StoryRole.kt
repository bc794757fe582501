/*
 * Mutable holder for one story role; every field has a default, so it can be built with no
 * arguments.
 */
package com.ixbevia.coslove.bean

data class StoryRole(
    var avatarUrl: String? = null,
    var id: String? = null,
    var nickname: String? = null,
    var role: String? = null,
    var isExclusive: Boolean = false, //是否是私有角色
    var isPrivate: Boolean = false,//是否是私有变身
    var type: Int = 0
)
