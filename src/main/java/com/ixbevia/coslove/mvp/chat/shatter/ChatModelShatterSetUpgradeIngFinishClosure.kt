/*
 * Sets isUpgradeIng to false on a message. A null message is ignored.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal object ChatModelShatterSetUpgradeIngFinishClosure : (ChatMsgInfo?) -> Unit {
    override fun invoke(it: ChatMsgInfo?) {
        it?.isUpgradeIng = false
    }
}
