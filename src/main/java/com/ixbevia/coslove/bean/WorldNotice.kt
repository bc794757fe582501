/*
 * Describes one notice whose content is a NoticeData; its child node and hotspots stay loosely
 * typed.
 */
package com.ixbevia.coslove.bean

data class WorldNotice(
    val childNode: Any? = null,
    val contentObj: NoticeData? = null,
    val endTime: String? = null,
    val hotspotList: List<Any>? = null,
    val id: String? = null,
    val name: String? = null
)
