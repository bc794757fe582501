/*
 * Pairs optional content text with an optional Int type code. Both default to null.
 */
package com.ixbevia.coslove.bean

data class Content(
    val content: String? = null,
    val type: Int? = null
)
