package com.ixbevia.coslove.bean

/**
 * 输入的内容是否发送,如果发送,清空内容.
 */
data class PrivateInputTextClearEvent(
    val isClear: Boolean = true,
)
