/*
 * Holds one chapter's data; every field except type is nullable and defaults to null, and isLock
 * is the only mutable one.
 */
package com.ixbevia.coslove.bean

data class Chapter(

    val amount: Int? = null,
    val chapterId: String? = null,
    val firstConversationId: String? = null,
    val lastConversationId: String? = null,
    val coverUrl: String? = null,
    val musicUrl: String? = null,
    var isLock: Boolean? = null,
    val orderNum: Int?=null,
    val summary: String? = null,
    val title: String? = null,
    val updatedAt: String? = null,
    val type: Int = 0,
)
