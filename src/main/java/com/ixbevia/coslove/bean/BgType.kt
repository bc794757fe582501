/*
 * String constants tagging a background image's source, such as card data, backend album, default
 * or user upload.
 */
package com.ixbevia.coslove.bean

object BgType {
    //数据库内读取的卡片内部的背景图数据
    const val cardType="cardType"
    //从后台拉取的背景图数据
    const val albumType="albumType"
    //默认的背景图数据
    const val defaultType="defaultType"
    //用户通过手机上传的自定义图片
    const val selfUploadType="selfUploadType"
    const val otherUploadType="otherUploadType"
}
