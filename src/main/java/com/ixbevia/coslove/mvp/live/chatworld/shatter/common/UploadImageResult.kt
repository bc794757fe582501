package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

// 定义一个数据类,表示图片上传结果
data class UploadImageResult(
    var msg: ChatMsgInfo,
    var filePath: String,
    var onlineUrl: String,
    var errorMsg: String? = null
)
