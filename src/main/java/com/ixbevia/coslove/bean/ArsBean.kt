package com.ixbevia.coslove.bean

/**
 * {
 *      "content":ars text
 * }
 */
data class ArsBean(val content: String? = null)
