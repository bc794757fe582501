/*
 * Holds optional role, nickname and image strings. All are mutable and default to null.
 */
package com.ixbevia.coslove.bean

data class Conquered (
    var role: String? = null,
    var nickname: String? = null,
    var img: String? = null
)
