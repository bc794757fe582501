package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

/**
 * 聊天列表的消息事件处理器
 */
typealias LiveChatRecycleViewShatterMsgEventHandler = LiveChatRecycleViewShatterOnMsgEventHandlerClosure
