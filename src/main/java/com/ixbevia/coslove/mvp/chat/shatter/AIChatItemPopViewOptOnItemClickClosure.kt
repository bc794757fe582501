/*
 * Marks a chat message read and flags its voice translation as shown; a null message is ignored.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal object AIChatItemPopViewOptOnItemClickClosure : Function1<ChatMsgInfo?, Unit> {

    override fun invoke(it: ChatMsgInfo?) {
        it?.isRead = true
        it?.isShowVoiceTranslate = true
    }

}
