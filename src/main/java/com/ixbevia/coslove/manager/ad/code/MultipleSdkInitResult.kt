package com.ixbevia.coslove.manager.ad.code

/**
 * 初始化多个sdk结果
 */
data class MultipleSdkInitResult(
    var sdkTag : String,
    var isSuccess : Boolean,
    var code: String?,
    var msg: String?
)
