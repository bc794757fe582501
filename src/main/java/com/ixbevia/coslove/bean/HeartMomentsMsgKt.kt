/*
 * Derives a message's display text: unknown and image types get fixed placeholder labels, and
 * every other type gets its content, or empty when null.
 */
@file:JvmName("HeartMomentsMsgKt")

package com.ixbevia.coslove.bean

import com.ixbevia.coslove.manager.chat.MsgType

/**
 * 获取对应的消息内容，并处理特殊消息类型
 */
val HeartMomentsMsg.msgContent: String
    get() = when {
        chatMsgType == MsgType.CHAT_TYPE_UNKNOWN.value -> "[未知类型消息]"
        chatMsgType == MsgType.CHAT_TYPE_IMAGE.value -> "[图片]"
        else -> content ?: ""
    }
