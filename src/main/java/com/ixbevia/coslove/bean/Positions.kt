/*
 * Wraps a nullable list of CosloveAppPopup entries, null by default.
 */
package com.ixbevia.coslove.bean

data class Positions(
    val coslove_app_popup: List<CosloveAppPopup>? = null
)
