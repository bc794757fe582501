/*
 * Mutable role details; sex and type start at 1, other fields at null.
 */
package com.ixbevia.coslove.bean

data class AIRoleInfo(
    var avatarUrl: String? = null,
    var isExclusive: String? = null,
    var nickname: String? = null,
    var role: String? = null,
    var isPrivate: Boolean? = null,
    var sex: Int = 1,
    var type: Int = 1,
)
