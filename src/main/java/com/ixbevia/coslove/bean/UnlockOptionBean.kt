/*
 * Immutable option with an id, a position and its text, all defaulted.
 */
package com.ixbevia.coslove.bean

data class UnlockOptionBean(
    val optionId: String? = null,
    val pos: Int = 0,
    val content: String? = null,
)
