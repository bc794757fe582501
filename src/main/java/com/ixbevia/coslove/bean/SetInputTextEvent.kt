/*
 * Immutable data class wrapping one optional text string, which is null unless supplied.
 */
package com.ixbevia.coslove.bean

data class SetInputTextEvent(
    val textStr: String? = null
)
