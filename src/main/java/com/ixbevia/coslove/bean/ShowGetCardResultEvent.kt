/*
 * Immutable data class wrapping an optional GetCardInfo, which stays null unless supplied.
 */
package com.ixbevia.coslove.bean

data class ShowGetCardResultEvent(
    val data: GetCardInfo? = null
)
