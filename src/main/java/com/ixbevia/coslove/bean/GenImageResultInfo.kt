/*
 * Holds an optional queuing value and task id, plus a status defaulting to zero.
 */
package com.ixbevia.coslove.bean

data class GenImageResultInfo(
    val queuing: Int? = null,
    val status: Int = 0,
    val taskId: String? = null
)
