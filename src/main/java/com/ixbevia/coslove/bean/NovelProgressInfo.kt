/*
 * Holds three mutable, nullable ids for a chapter, plot and conversation.
 */
package com.ixbevia.coslove.bean

data class NovelProgressInfo(
    var chapterId: String?,
    var plotId: String?,
    var conversationId: String?
)
