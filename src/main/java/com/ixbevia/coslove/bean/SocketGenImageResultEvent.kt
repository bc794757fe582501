/*
 * Carries an image-generation result: content type, numeric status, type and image strings.
 */
package com.ixbevia.coslove.bean

data class SocketGenImageResultEvent(
    val contentType: String? = "imgGenResult",
    val status: Int = 2,
    val type: String? = null,
    val imgs: List<String>? = null,
)
