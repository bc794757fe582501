/*
 * Banner entry whose fields all default to null, so missing data still builds an instance.
 */
package com.ixbevia.coslove.bean

data class TabBanner(val childNode:Any?=null,
                     val contentObj:TabBannerDetail?=null,
                     val endTime:String?=null,
                     val hotspotList:List<Any>?=null,
                     val id:String?=null,
                     val name:String?=null)
