/*
 * Sets the item's state to 4; the cast throws unless the item is a ChatMsgInfo.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal object LiveChatRecycleViewShatterOnMsgEventHandlerInsertResendSuccessMsgClosure1x1x1 : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        (it as ChatMsgInfo).state = 4
    }
}
