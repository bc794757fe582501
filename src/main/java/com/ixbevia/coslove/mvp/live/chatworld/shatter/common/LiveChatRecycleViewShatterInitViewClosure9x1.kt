/*
 * Clears aitMsgId on a ChatMsgInfo item; null or items of other types pass through unchanged.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal object LiveChatRecycleViewShatterInitViewClosure9x1 : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        if (it is ChatMsgInfo) {
            it.aitMsgId = null
        }
    }
}
