/*
 * Tab record: TabBanner children, TabBannerStyle content, end time as text, untyped hotspots, id
 * and name, all nullable.
 */
package com.ixbevia.coslove.bean

data class CosLoveAppTab(
    val childNode: List<TabBanner>? = null,
    val contentObj: TabBannerStyle? = null,
    val endTime: String? = null,
    val hotspotList: List<Any>? = null,
    val id: String? = null,
    val name: String? = null
)
