/*
 * Immutable event carrying an input type; the type is 5 when omitted.
 */
package com.ixbevia.coslove.bean

data class SwitchInputTypeEvent (
    val type: Int = 5
)
