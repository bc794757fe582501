/*
 * Sets quoteIsRevoke to 1 on the item's quote info; an item without quote info is left unchanged,
 * and a non-ChatMsgInfo item makes the cast throw.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal object LiveChatRecycleViewShatterOnMsgEventHandlerReceiveMsgClosure1x4x1 : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        (it as ChatMsgInfo).quoteInfo?.apply {
            quoteIsRevoke = 1
        }
    }
}
