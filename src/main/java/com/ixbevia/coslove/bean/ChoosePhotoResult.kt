/*
 * Holds the original image and its thumbnail, each as a path and a Base64 string. All four are
 * mutable and nullable.
 */
package com.ixbevia.coslove.bean

data class ChoosePhotoResult(
    var orgPath:String?=null,
    var orgBase64:String?=null,
    var thumbPath:String?=null,
    var thumbBase64:String?=null,
)
