/*
 * Marks an existing item as revoked and copies the revoke text from the captured incoming message;
 * the item must be a ChatMsgInfo or the cast throws.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal class LiveChatRecycleViewShatterOnMsgEventHandlerReceiveMsgClosure1x2x1(
    private val msg: ChatMsgInfo,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        (it as ChatMsgInfo).apply {
            isRevoke = true
            revokeMsg = msg.revokeMsg
        }
    }
}
