package com.ixbevia.coslove.bean

/**
 * 群聊内的角色
 */
class GroupRole {
    /// 角色
    var role: String? = null

    /// 昵称
    var nickname: String? = null

    /// 头像
    var avatarUrl: String? = null

    /// 是否专属
    var isExclusive: Boolean = false

    /// 1男 2女 3其他 4保密
    var type: Int = 0
}
