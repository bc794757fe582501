/*
 * Callback that copies the captured message's current state onto the message it receives; a null
 * message is ignored.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

class AIChatSendMsgShatterResendFailMessageClosure3x1x2x1(private val msg: ChatMsgInfo) : (ChatMsgInfo?) -> Unit {

    override fun invoke(p1: ChatMsgInfo?) {
        p1?.state = msg.state
    }
}
