/*
 * Holds a theater draft made of chapters and characters and assigns a random taskNo when none is
 * given.
 */
package com.ixbevia.coslove.bean

import java.util.UUID

data class CreateAiTheaterDraftBean(
    var brief: String? = null,
    var chapters: ArrayList<CreateAiTheaterChapter> = arrayListOf(),
    var cover: String? = null,
    var id: String? = null,
    var title: String? = null,
    var characters: ArrayList<AiTheaterRole> = arrayListOf(),
    var taskNo: String? = null,
    var localPage: Int = 0
) {
    init {
        // Both null and empty taskNo values are replaced.
        if (taskNo.isNullOrEmpty()) {
            taskNo = UUID.randomUUID().toString()
        }
    }

    fun isEmpty(): Boolean {
        // A draft whose only chapter is itself empty counts as empty; characters, id and localPage
        // are ignored.
        return (brief.isNullOrEmpty() && cover.isNullOrEmpty() && title.isNullOrEmpty()
            && (chapters.isEmpty() || (chapters.size == 1 && chapters[0].isEmpty())))
    }
}
