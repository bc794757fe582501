package com.ixbevia.coslove.manager.db.bean

import java.io.Serializable

/**
 * 会话列表接口返回的角色附加信息，只保存在内存中（RoleInfoManager.roleExtraList）。
 *
 * exclusive: 1-专属角色 0-公开角色，由 isExclusive 换算而来。
 */
data class RoleExtraInfo(
    var role: String? = null,
    var nickname: String? = null,
    var avatarUrl: String? = null,
    var exclusive: Int = 0,
) : Serializable
