/*
 * Holds one novel entry; every field has a default, so an instance can be built from partial data.
 */
package com.ixbevia.coslove.bean

/**
 * Only title, link and the share fields are var and can be changed after construction.
 */
data class AINovelInfo(
    val id: String? = null,
    val privateId: String? = null,
    val brief: String? = null,
    val cover: String? = null,
    val hot: Int? = null,
    val totalLikes: Int = 0,
    val commentCount: String? = null,
    val tags: List<String>? = null,
    var title: String? = null,
    val status: Int = 1,
    val type: Int = 2,
    val approval: Int = 0,
    val isAnonymous: Boolean? = null,
    val visible: Int = 1,
    val author: String? = null,
    val authorId: String? = null,//可能为空
    val authorAvatarUrl: String? = null,//可能为空
    var link: String? = null,//可能为空
    var shareDesc: String? = null,
    var shareLogo: String? = null,
    var shareTitle: String? = null
)
