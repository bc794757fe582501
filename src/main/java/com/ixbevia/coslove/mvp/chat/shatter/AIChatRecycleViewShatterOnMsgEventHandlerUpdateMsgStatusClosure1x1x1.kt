/*
 * Copies only the state, error type, error text and socket-sent flag onto the item; content and
 * timestamp stay as they are.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * 更新指定消息的状态
 */
internal class AIChatRecycleViewShatterOnMsgEventHandlerUpdateMsgStatusClosure1x1x1(
    private val msg: ChatMsgInfo
) : (ChatMsgInfo?) -> Unit {
    override fun invoke(item: ChatMsgInfo?) {
        item?.state = msg.state
        item?.errorType = msg.errorType
        item?.errorText = msg.errorText
        item?.isSendMsgToSocket = msg.isSendMsgToSocket
    }
}
