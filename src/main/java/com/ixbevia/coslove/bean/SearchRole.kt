/*
 * Role record whose fields default to null, false or zero, so any property may be omitted.
 */
package com.ixbevia.coslove.bean

data class SearchRole(
    var avatarUrl: String? = null,
    var isExclusive: Boolean = false,
    var isPrivate: Boolean = false,
    var nickname: String? = null,
    var role: String? = null,
    var roleId: String? = null,
    var sex: Int = 0,
    var type: Int = 0
)
