/*
 * Holds a chat draft: a type, optional text, and two ids defaulting to 0.
 */
package com.ixbevia.coslove.bean

data class ChatDraftBean(
    var type: Int = 0,
    var content: String? = null,
    var replyInfoId: Long = 0,
    var atUserId: Long = 0
)
