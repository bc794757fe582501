/*
 * Wraps an optional Positions value that defaults to null when absent.
 */
package com.ixbevia.coslove.bean

data class  AdvertisePopBean(
    val positions: Positions? = null
)
