/*
 * Pairs a list of content strings with the id of a single message.
 */
package com.ixbevia.coslove.bean

data class ReWriteInfo (
    val contentList: List<String>? = null,
    val msgId: String? = null
)
