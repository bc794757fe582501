/*
 * Copies only the send state, error type, error text and socket-send flag from the captured
 * message onto a list item. Content is left untouched, and non-ChatMsgInfo items are ignored.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * 更新指定消息的状态的lambda
 */
internal class AIGroupChatRecycleViewShatterOnMsgEventHandlerUpdateMsgStatusClosure1x1(
    private val msg: ChatMsgInfo
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        if (item is ChatMsgInfo) {
            item.state = msg.state
            item.errorType = msg.errorType
            item.errorText = msg.errorText
            item.isSendMsgToSocket = msg.isSendMsgToSocket
        }
    }
}
