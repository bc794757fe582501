/*
 * Holds thumbUrl and url for one image, and both are nullable.
 */
package com.ixbevia.coslove.bean

data class DynamicImage(
    var thumbUrl: String? = null,
    var url: String? = null
)
