package com.ixbevia.coslove.bean

/**
 * Mutable record of a novel's current chapter, plot and conversation IDs, each null by default.
 */
data class NovelProgress(var novelId: String? = null, var chapterId: String? = null, var plotId: String? = null, var conversationId: String? = null) {
}
