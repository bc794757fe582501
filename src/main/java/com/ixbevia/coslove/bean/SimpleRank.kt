/*
 * Immutable data class holding one optional avatar URL, null by default.
 */
package com.ixbevia.coslove.bean

data class SimpleRank(
    val avatarUrl: String? = null
)
