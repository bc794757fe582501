/*
 * Groups the optional background image lists by source, along with role and visibility fields.
 * Every property defaults to null, so data that was never supplied stays null rather than becoming
 * an empty list, and each field needs a null check before use.
 */
package com.ixbevia.coslove.bean

data class ChooseBgBean(

    val albumList: List<ImageBg>? = null,  //相册list列表
    val cardList: List<ImageBg>? = null,	//卡片list列表
    val defaultList: List<ImageBg>? = null, //默认系统图
    val roleType: Int? = null,
    val roleId:String? = null,


    val isPublic: Boolean? = null, //公密
    val uploadStones: String? = null,  //升级所需钻石
    val shareList: List<ImageBg>? = null,	//分享所获得的背景
    val uploadList: List<ImageBg>? = null, //可生成的背景列表
    val roleBackgroundList: List<ImageBg>? = null, //角色背景列表
    val myUploadBgList: List<ImageBg>? = null, //我所有的上传
    val upLoadBackgroundList: List<ImageBg>? = null, //别人上传的

)
