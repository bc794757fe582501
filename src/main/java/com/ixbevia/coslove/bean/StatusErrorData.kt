/*
 * Pairs an integer error type with a tip message, both with defaults.
 */
package com.ixbevia.coslove.bean

data class StatusErrorData(
    val type: Int=0,
    val tips: String = ""
)
