/*
 * Holds a URL with an optional cut width and height, both nullable floats.
 */
package com.ixbevia.coslove.bean

data class H5CutData(
    val url: String? = null,
    val cutWidth: Float? = null,
    val cutHeight: Float? = null
)
