/*
 * Holds a role identity's profile. isDefault and type are integer codes, and isSelect is a mutable
 * Boolean flag.
 */
package com.ixbevia.coslove.bean

data class RoleIdentity(
    var avatarUrl: String? = null,
    var brief: String? = null,
    var nickname: String? = null,
    var gender: Int = 0,
    var id: Long = 0,
    var memberId: String? = null,
    var isDefault: Int = 0,

    var type: Int = 0,

    var isSelect: Boolean = false
)
