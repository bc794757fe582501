/*
 * Sets the send-fail state on the passed item; a null item is ignored by the safe call.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * 把消息标记为发送失败
 */
internal object AIChatRecycleViewShatterOnMsgEventHandlerUpdateMsgSendFailClosure1x2x1 : (ChatMsgInfo?) -> Unit {
    override fun invoke(item: ChatMsgInfo?) {
        item?.state = ChatMsgInfo.CHAT_STATE_SEND_FAIL
    }
}
