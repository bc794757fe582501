/*
 * Callback that gives a message a fresh random UUID as its id and sets its state to 4; null is
 * ignored.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import java.util.UUID

object AIChatSendMsgShatterResendFailMessageClosure : (ChatMsgInfo?) -> Unit {

    override fun invoke(p1: ChatMsgInfo?) {
        p1?.chatMsgId = UUID.randomUUID().toString()
        p1?.state = 4
    }
}
