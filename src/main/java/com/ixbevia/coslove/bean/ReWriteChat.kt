package com.ixbevia.coslove.bean

import java.io.Serializable

/**
 * This is Serializable, so its fields must stay serializable types.
 */
data class ReWriteChat(
    var content: String? = null,
    var msgId: String? = null,

// user,assistant

    var role: String? = null,

// 1男性语气,2女性语气,3 可爱语气,4 口语化语气,5 文艺语气,6 搞笑语气,7,自嗨润色
    var type: Int = 0,
) : Serializable
