/*
 * Carries the WorldNotice entries in coslove_world_notice, which may be null.
 */
package com.ixbevia.coslove.bean

data class WorldNoticePositions(
    val coslove_world_notice: List<WorldNotice>? = null
)
