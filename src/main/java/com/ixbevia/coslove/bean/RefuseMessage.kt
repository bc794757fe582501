/*
 * Holds a refusal reply: optional text, a seconds count and a voice URL.
 */
package com.ixbevia.coslove.bean

data class RefuseMessage(
    val content: String? = null,
    val seconds: Int? = null,
    val voiceUrl: String? = null
)
