/*
 * Switches a chat message item into multi-select mode with nothing ticked yet; a null or
 * non-ChatMsgInfo item makes the cast throw.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * 这个只会赋值一次, 所以无需重复创建.
 */
internal object AIGroupChatRecycleViewShatterChangeMultiSelectUIClosure1x1 : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        val msg = item as ChatMsgInfo
        msg.multiSelect = true
        msg.isSelect = false
    }
}
