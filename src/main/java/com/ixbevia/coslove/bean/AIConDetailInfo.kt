/*
 * Audio item whose fields are all optional; taskStatus defaults to 1.
 */
package com.ixbevia.coslove.bean

data class AIConDetailInfo(
    val id: String? = null,
    val audioLength: Int? = null,
    val audioUrl: String? = null,
    val taskStatus: Int = 1,
)
