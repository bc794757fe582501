package com.ixbevia.coslove.bean

/**
 * Sets the unread count of a message entry (a role, or "notify" for the message center).
 * isAllRead marks that every message of the entry has been read.
 */
data class ReduceUnReadMsgEvent(
    val role: String?,
    val unReadNum: Int = 0,
    val isAllRead: Boolean = false
)
