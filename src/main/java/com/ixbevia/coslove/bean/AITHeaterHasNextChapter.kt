/*
 * Plot, content type and task status are read-only; next-chapter flags, ids and last order number
 * stay mutable.
 */
package com.ixbevia.coslove.bean

data class AITHeaterHasNextChapter(
    val contentType: String? = null,
    val plotId: String? = null,
    val taskStatus: Int = 1,
    var hasNextChapter: Boolean? = null,
    var nextChapterId: String? = null,
    var hasUnlockNextChapter: Boolean? = null,
    var nextUnlockChapterId: String? = null,
    var lastConversationOrderNum: Int = 0
)
