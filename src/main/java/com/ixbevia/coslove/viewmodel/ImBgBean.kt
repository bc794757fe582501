package com.ixbevia.coslove.viewmodel

import com.ixbevia.coslove.bean.ImageBg

/**
 * 群聊背景列表
 */
data class ImBgBean(
    val backgroundList: List<ImageBg>? = null, //系统背景，按 bgTagId 分组
    val myUploadBackgroundList: List<ImageBg>? = null, //我所有的上传
    val upLoadBackgroundList: List<ImageBg>? = null, //我的群聊别人上传的
)
