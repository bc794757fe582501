/*
 * Resets a message's pushType to 0. A null message is skipped without error.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal object ChatModelShatterClearAllUpgradeMsgClosure1x1x1 : (ChatMsgInfo?) -> Unit {
    override fun invoke(it: ChatMsgInfo?) {
        it?.pushType = 0
    }
}
