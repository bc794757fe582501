/*
 * Banner entry pairing an image string with a URL; both are nullable.
 */
package com.ixbevia.coslove.bean

data class SearchMiddleBanner(
    var img: String? = null,
    var url: String? = null
)
