/*
 * Holds the two URLs of an upload result, both null by default.
 */
package com.ixbevia.coslove.bean

data class OssUploadResult(
    val expireUrl: String? = null,
    val url: String? = null
)
