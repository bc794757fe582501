/*
 * Callback that writes the captured score into a message's calculateScore; a null message is
 * ignored.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

class AIChatSendMsgShatterCalculateScoreClosure1x1x1x1(private val score: Int) : (ChatMsgInfo?) -> Unit {

    override fun invoke(p1: ChatMsgInfo?) {
        p1?.calculateScore = score
    }
}
