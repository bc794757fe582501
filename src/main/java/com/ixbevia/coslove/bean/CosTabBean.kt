/*
 * Wraps one optional TabPositions; the null default allows construction with no arguments.
 */
package com.ixbevia.coslove.bean

data class CosTabBean(
    val positions: TabPositions? = null
)
