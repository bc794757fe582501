/*
 * Outermost wrapper; its nullable positions field holds the notice lists.
 */
package com.ixbevia.coslove.bean

data class WorldNoticeBean(
    val positions: WorldNoticePositions? = null
)
