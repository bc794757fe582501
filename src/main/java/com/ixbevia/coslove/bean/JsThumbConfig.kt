/*
 * Mutable pair of thumbnail width and height, both defaulting to 0.
 */
package com.ixbevia.coslove.bean

data class JsThumbConfig(
    var thumbWidth: Int = 0,
    var thumbHeight: Int = 0
)
