/*
 * Holds media size, image, url and type; every field defaults to null.
 */
package com.ixbevia.coslove.bean

data class ContentObj(
        val height: Int?=null,
        val img: String?=null,
        val periodTime: String?=null,
        val type: String?=null,
        val url: String?=null,
        val width: Int?=null
)
