/*
 * Tab list bean extending BaseFoundBean; coslove_tab defaults to null.
 */
package com.ixbevia.coslove.bean

data class TabPositions(val coslove_tab:MutableList<CosLoveAppTab>?=null):BaseFoundBean()
