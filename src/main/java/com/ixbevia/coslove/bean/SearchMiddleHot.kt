/*
 * Hot search entry pairing a keyword with a num value, both nullable strings.
 */
package com.ixbevia.coslove.bean

data class SearchMiddleHot(
    var num: String? = null,
    var keyword: String? = null
)
