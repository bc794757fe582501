/*
 * Same fields as CosloveAppBanner, except contentObj holds a ContentObj; every field defaults to
 * null.
 */
package com.ixbevia.coslove.bean

data class CosloveAppPopup(
    val childNode: Any? = null,
    val contentObj: ContentObj? = null,
    val endTime: String? = null,
    val hotspotList: List<Any>? = null,
    val id: String? = null,
    val name: String? = null
)
