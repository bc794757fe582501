/*
 * Holds display data for one chat entry, with a mutable group flag.
 */
package com.ixbevia.coslove.bean

data class ChatAndGroup(
    var isGroup: Boolean,
    val sessionId: String,
    val avatarUrl: String,
    val nickname: String,
    val chatMemberId: String? = null,//群成员ID
    var isOfficial:Boolean = false
)
