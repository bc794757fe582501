/*
 * Marks a message item as being typed; a null or non-ChatMsgInfo item makes the cast throw.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * 标记为正在输入
 */
internal object AIGroupChatRecycleViewShatterInitViewClosure7x1 : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        (item as ChatMsgInfo).isInputIng = true
    }
}
