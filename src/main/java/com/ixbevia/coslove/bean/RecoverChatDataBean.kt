package com.ixbevia.coslove.bean

/**
 * 获取保存下来的聊天记录实体
 */

data class RecoverChatDataBean(
    var msgList: List<RecoverMsg>? = null,
)
