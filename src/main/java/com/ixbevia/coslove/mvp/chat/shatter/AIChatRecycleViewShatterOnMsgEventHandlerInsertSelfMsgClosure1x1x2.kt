/*
 * Callback that only clears the captured message's reset-button flag when the adapter invokes it.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * 隐藏重置按钮的回调
 */
internal class AIChatRecycleViewShatterOnMsgEventHandlerInsertSelfMsgClosure1x1x2(
    private val msg: ChatMsgInfo
) : () -> Unit {
    override fun invoke() {
        msg.enableShowResetBtn = false
    }
}
