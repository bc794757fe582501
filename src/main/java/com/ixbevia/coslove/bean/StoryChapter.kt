/*
 * Data holder for a story chapter with nullable strings, a StoryPrologues list and a boolean.
 */
package com.ixbevia.coslove.bean

/**
 * Every property has a default, so StoryChapter() needs no arguments, and prologues starts as an
 * empty list.
 */
data class StoryChapter(
    var bgImg: String? = null,
    var bgMusicId: String? = null,
    var bgMusicName: String? = null,
    var chapterId: String? = null,
    var content: String? = null,
    var nextRound: String? = null,
    var prologues: List<StoryPrologues>? = arrayListOf(),
    var serialNum: String? = null,
    var descExpand: Boolean = false
)
