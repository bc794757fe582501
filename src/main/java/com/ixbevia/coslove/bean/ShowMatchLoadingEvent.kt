/*
 * Immutable data class holding a single show flag that defaults to false.
 */
package com.ixbevia.coslove.bean

data class ShowMatchLoadingEvent(
    val show: Boolean = false
)
