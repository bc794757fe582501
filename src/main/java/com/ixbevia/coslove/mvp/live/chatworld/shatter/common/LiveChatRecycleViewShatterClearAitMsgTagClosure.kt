/*
 * Sets aitMsgId to null when the item is a ChatMsgInfo; a null item or any other type is ignored
 * without error.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal object LiveChatRecycleViewShatterClearAitMsgTagClosure : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        if (it is ChatMsgInfo) {
            it.aitMsgId = null
        }
    }
}
