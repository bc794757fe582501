/*
 * Copies the captured message's state onto the received message; a null message is ignored.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal class AIChatBottomPanelShatterOnShowSendImageDialogClosure1x2x1x2x1(private val msg: ChatMsgInfo) : (ChatMsgInfo?) -> Unit {

    override fun invoke(it: ChatMsgInfo?) {
        it?.state = msg.state
    }
}
