/*
 * Holds the parameters of one share request as process-wide mutable state in a single object.
 * Callers fill the fields before sharing, and reset() clears them before the next share. The
 * fields are plain vars with no synchronization, so values set for one request stay visible to
 * later readers until reset runs.
 */
package com.ixbevia.coslove.web

import java.io.File

object ShareSpec {
    //平台信息
    var platform: String? = null
    //分享内容类型
    var shareType: String? = null
    var permissionAction = ""
    var showToast = "1"
    //初始化标记
    var hasInited = false

    //图片分享（File）
    var imageFile: File? = null
    //视频分享文件
    var videoFile: File? = null

    var compressStyle: String? =null
    //图片分享（网络地址）
    var imageUrl: String? = null
    var thumb: String? = null
    //网络图片数据
    var imageData : String?=null
    var imagePath : String?=null
    //H5链接
    var line: String? = null
    var title : String? =null
    var description : String?=null
    var path : String?=null

    //文本分享内容
    var text: String? = null
    //视频分享地址
    var videoUrl: String? = null
    //音频分享地址
    var musicUrl: String? = null
    //图文分享的目标地址
    var targetUrl: String? = null
    //动态表情
    var emojiUrl: String? = null

    var userName: String? = null

    /**
     * Sets hasInited to true, so that flag only shows whether reset has run at least once. It
     * returns the share fields assigned below to their defaults: null for most, an empty
     * permissionAction and a showToast of "1".
     */
    fun reset() {
        hasInited = true
        platform = null
        shareType = null
        permissionAction = ""
        showToast = "1"
        imageFile = null
        videoFile = null
        imageUrl = null
        thumb = null
        imageData = null
        imagePath = null
        line = null
        title = null
        description = null
        path = null
        text = null
        videoUrl = null
        musicUrl = null
        targetUrl = null
        emojiUrl = null
        compressStyle=null
    }
}
