/*
 * Wraps one notice string, which is null unless one is supplied.
 */
package com.ixbevia.coslove.bean

data class NoticeData(
    val notice: String? = null
)
