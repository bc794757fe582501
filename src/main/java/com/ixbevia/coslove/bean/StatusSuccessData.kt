/*
 * Wraps one integer success type, which defaults to zero.
 */
package com.ixbevia.coslove.bean

data class StatusSuccessData(
    val type: Int=0
)
