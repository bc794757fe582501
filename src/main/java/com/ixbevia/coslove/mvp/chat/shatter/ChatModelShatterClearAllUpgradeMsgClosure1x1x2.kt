/*
 * Sets a message's state to 4. Null messages are left untouched.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal object ChatModelShatterClearAllUpgradeMsgClosure1x1x2 : (ChatMsgInfo?) -> Unit {
    override fun invoke(it: ChatMsgInfo?) {
        it?.state = 4
    }
}
