package com.ixbevia.coslove.bean

/**
 * Holds a nullable list of RoleInfo, defaulting to null rather than empty.
 */
data class UserRoleListInfo(
    val roleList: List<RoleInfo>? = null,
)
