/*
 * Immutable pair of cut width and height, both defaulting to 0.
 */
package com.ixbevia.coslove.bean

data class JsCutOptionBean(
    val cutWidth: Int = 0,
    val cutHeight: Int = 0
)
