/*
 * Sets isUpgradeIng to true on the given message. A null message is skipped without effect.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal object ChatModelShatterUpgradeChatModelPushTypeAnimClosure : (ChatMsgInfo?) -> Unit {
    override fun invoke(it: ChatMsgInfo?) {
        it?.isUpgradeIng = true
    }
}
