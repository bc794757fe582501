/*
 * Banner style pair of a number and a title, both null by default.
 */
package com.ixbevia.coslove.bean

data class TabBannerStyle(
    var style:Int?=null,
    var title:String?=null)
