/*
 * Mutable data class for a session's id, avatar URL and nickname, all null by default, while
 * isStory is read-only and defaults to false.
 */
package com.ixbevia.coslove.bean

data class SessionInfo(
    var sessionId: String? = null,
    var avatarUrl: String? = null,
    var nickname: String? = null,
    val isStory: Boolean = false
)
