/*
 * Holds a novel's display, sharing and status fields, each nullable with a null default.
 */
package com.ixbevia.coslove.bean

/**
 * link, novelId, the share fields, title and popImg are var and can be reassigned after
 * construction; the other fields are read-only.
 */
data class NovelInfo(
    val author: String? = null,
    val brief: String? = null,
    val complete: Int? = null,
    val cover: String? = null,
    val hot: Int? = null,
    val lastChapter: Int? = null,
    var link: String? = null,
    var novelId: String? = null,
    var shareDesc: String? = null,
    var shareLogo: String? = null,
    var shareTitle: String? = null,
    val tags: List<String>? = null,
    var title: String? = null,
    var popImg:String?=null,
    val loadImg:String?=null
)
