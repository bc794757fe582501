/*
 * Holds one generated plot step: its chapter, characters and conversations, the plot id, the next
 * and next unlockable chapter ids, and a task status that defaults to 1.
 */
package com.ixbevia.coslove.bean

data class AIGenPlot(
        var chapter: AIChapter? = null,
        var characters: MutableList<AIRole>? = null,
        var conversations: MutableList<AIConversation>? = null,
        var plotId: String? = null,
        var hasNextChapter: Boolean? = null,
        var nextChapterId: String? = null,
        var hasUnlockNextChapter: Boolean? = null,
        var nextUnlockChapterId: String? = null,
        var taskStatus: Int = 1
)
