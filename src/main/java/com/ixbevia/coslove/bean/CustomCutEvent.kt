/*
 * Pairs a read-only file path with a reassignable URL, both nullable.
 */
package com.ixbevia.coslove.bean

data class CustomCutEvent(
    val filePath: String? = null,
    var url: String?=null,
)
