/*
 * Same fields as CosLoveAppTab, except contentObj holds BannerData and childNode is untyped.
 */
package com.ixbevia.coslove.bean

data class CosloveAppBanner(
    val childNode: Any? = null,
    val contentObj: BannerData? = null,
    val endTime: String? = null,
    val hotspotList: List<Any>? = null,
    val id: String? = null,
    val name: String? = null
)
