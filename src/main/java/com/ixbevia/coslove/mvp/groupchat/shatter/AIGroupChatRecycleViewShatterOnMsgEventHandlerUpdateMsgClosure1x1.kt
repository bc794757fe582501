/*
 * Copies send state, error details, socket flag, content, timestamp, reset count and voice URL
 * from the captured message onto a list item. It also marks the AI as no longer typing.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * 更新指定消息的lambda.
 */
internal class AIGroupChatRecycleViewShatterOnMsgEventHandlerUpdateMsgClosure1x1(
    private val msg: ChatMsgInfo
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        // Items that are not ChatMsgInfo, null included, are skipped without error.
        if (item is ChatMsgInfo) {
            item.state = msg.state
            item.errorType = msg.errorType
            item.errorText = msg.errorText
            item.isSendMsgToSocket = msg.isSendMsgToSocket
            item.content = msg.content
            item.timestamp = msg.timestamp
            /**
             * ai结束输入.
             */
            item.isInputIng = false
            item.resetMsgCount = msg.resetMsgCount
            item.voiceUrl = msg.voiceUrl
        }
    }
}
