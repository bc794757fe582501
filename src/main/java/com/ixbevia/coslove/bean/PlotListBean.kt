/*
 * Wraps a non-null list of Plot that defaults to an empty ArrayList.
 */
package com.ixbevia.coslove.bean

data class PlotListBean(
    val list: List<Plot> = ArrayList()
)
