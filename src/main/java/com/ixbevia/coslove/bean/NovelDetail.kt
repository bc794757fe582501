/*
 * Groups a novel's chapters, info, progress and roles. chapterList defaults to an empty list and
 * the rest default to null.
 */
package com.ixbevia.coslove.bean

import java.util.ArrayList

data class NovelDetail(
    val chapterList: List<Chapter> = ArrayList(),
    var novelInfo: NovelInfo?=null,
    var progressInfo: NovelProgressInfo?=null,
    val roleList: List<NovelRole>? = null
)
