/*
 * Copies the send result of the captured message (state, error type, error text and
 * isSendMsgToSocket) onto a ChatMsgInfo item; any other item is skipped.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal class LiveChatRecycleViewShatterOnMsgEventHandlerUpdateMsgFailClosure1x1(
    private val msg: ChatMsgInfo,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        if (it is ChatMsgInfo) {
            it.state = msg.state
            it.errorType = msg.errorType
            it.errorText = msg.errorText
            it.isSendMsgToSocket = msg.isSendMsgToSocket
        }
    }
}
