/*
 * Converts a stored note type to and from ChatMsgInfo; Factory builds the adapter for a requested
 * type.
 */
package com.ixbevia.coslove.manager.db.adapter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import java.lang.reflect.Type

// 转换器
interface ChatRoomAdapter<T> {
    fun toChatMsgInfo(note: T): ChatMsgInfo
    fun fromChatMsgInfo(info: ChatMsgInfo): T

    interface Factory {
        fun create(type: Type): ChatRoomAdapter<*>  // 根据需要的类型返回
    }
}
