/*
 * Immutable role record whose fields all default to null, so it can be built empty.
 */
package com.ixbevia.coslove.bean

data class NovelRole(
    val role: String? = null,
    val roleId: String? = null,
    val avatarUrl: String? = null,
    val chapterId: String? = null,
    val nickname: String? = null,
    val roleTypeName: String? = null,
    val tags: List<String>? = null,
)
