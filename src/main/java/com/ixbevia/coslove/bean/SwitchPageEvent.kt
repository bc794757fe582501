/*
 * Immutable event carrying a single page status code, 0 when omitted.
 */
package com.ixbevia.coslove.bean

data class SwitchPageEvent(
    val status: Int = 0
)
