/*
 * Appends the captured message to the shatter's adapter, then asks the handler to scroll to the
 * bottom with 200L.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal class LiveChatRecycleViewShatterOnMsgEventHandlerInsertResendSuccessMsgClosure1x1x2(
    private val shatter: LiveChatRecycleViewShatter,
    private val msg: ChatMsgInfo,
    private val handler: LiveChatRecycleViewShatterMsgEventHandler,
) : () -> Unit {
    override fun invoke() {
        // Passing itemCount as the position appends at the end; with 5 items, for example, the
        // message is added at index 5.
        shatter.adapter.addModel(shatter.adapter.itemCount, msg)
        handler.scrollToBottom(200L)
    }
}
