package com.ixbevia.coslove.bean

/**
 * 获取聊天数据的传递信息
 */
data class PrivateChatDataEvent(
    val chatId: String? = null,
    val fromId: String? = null,
    val toId: String? = null,
)
