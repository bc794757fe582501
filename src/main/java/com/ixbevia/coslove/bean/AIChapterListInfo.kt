/*
 * Pairs a nullable role list with a nullable chapter list.
 */
package com.ixbevia.coslove.bean

data class AIChapterListInfo(
    val characters: List<AIRole>? = null,
    val list: List<AIChapter>? = null
)
