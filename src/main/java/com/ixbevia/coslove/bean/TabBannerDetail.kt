/*
 * Banner detail holding image, url and position; position defaults to zero, the others to null.
 */
package com.ixbevia.coslove.bean

data class TabBannerDetail(
    var img:String?=null,
    var position:Int=0,
    var url:String?=null,
            )
