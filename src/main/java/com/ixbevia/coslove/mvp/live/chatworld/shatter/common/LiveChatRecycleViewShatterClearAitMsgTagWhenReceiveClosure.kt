/*
 * Sets aitMsgId to null on the item, which must be a ChatMsgInfo; the unchecked cast throws for
 * null or any other type.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal object LiveChatRecycleViewShatterClearAitMsgTagWhenReceiveClosure : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        (it as ChatMsgInfo).aitMsgId = null
    }
}
