/*
 * Immutable config whose fields are all nullable and default to null; contents holds Content
 * items.
 */
package com.ixbevia.coslove.bean

data class LoveGuideConfigInfo(
    val chatMemberId: String? = null,
    val contents: List<Content>? = null,
    val sex: String? = null,
    val type: String? = null
)
