/*
 * Data class pairing an optional image URL with an isAiGroupChat flag that defaults to false.
 */
package com.ixbevia.coslove.bean

data class SetBgSuccessEvent(
    var isAiGroupChat: Boolean = false,
    val imgUrl: String? = null
)
