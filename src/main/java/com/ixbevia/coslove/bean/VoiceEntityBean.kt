/*
 * One voice recording's file path, duration, name and ids.
 */
package com.ixbevia.coslove.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties.
 */
@Parcelize
data class VoiceEntityBean(
    var filePath: String?=null,//文件路径
    var uri: String?=null,//路径
    var duration: Long=0,//时长
    var name: String?=null,//名称
    var createTime: String?=null,//创建时间
    var textId: String?=null,
    var uploadId: String?=null,
):Parcelable
