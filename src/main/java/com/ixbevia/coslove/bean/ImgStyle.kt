/*
 * Mutable style entry whose id, name and cover are all nullable and default to null.
 */
package com.ixbevia.coslove.bean

data class ImgStyle(
        var id: String? = null,
        var name: String? = null,
        var cover: String? = null
)
