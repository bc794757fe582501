/*
 * Stateless callback that marks a non-null message to show the voice tone adjust option; a null
 * message is ignored.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

object AIChatMsgReceiveShatterRealAddMessageClosure3x5x1 : (ChatMsgInfo?) -> Unit {
    override fun invoke(msg: ChatMsgInfo?) {
        msg?.isShowVoiceAdjustTone = true
    }
}
