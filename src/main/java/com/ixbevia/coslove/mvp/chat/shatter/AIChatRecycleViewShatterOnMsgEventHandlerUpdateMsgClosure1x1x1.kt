/*
 * Copies status, errors, content, timestamp, reset count and voice url from the received message
 * onto the passed list item and ends its typing state.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * 用收到的消息更新列表中的同一条消息
 */
internal class AIChatRecycleViewShatterOnMsgEventHandlerUpdateMsgClosure1x1x1(
    private val msg: ChatMsgInfo
) : (ChatMsgInfo?) -> Unit {
    override fun invoke(item: ChatMsgInfo?) {
        // A null item leaves everything unchanged.
        item ?: return
        item.state = msg.state
        item.errorType = msg.errorType
        item.errorText = msg.errorText
        item.isSendMsgToSocket = msg.isSendMsgToSocket
        item.content = msg.content
        item.timestamp = msg.timestamp
        // ai结束输入
        item.isInputIng = false
        item.resetMsgCount = msg.resetMsgCount
        item.voiceUrl = msg.voiceUrl
    }
}
