/*
 * Returns a chat message item to normal selection by clearing multi-select mode, the tick and
 * multiSelectFor.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * 这个只会赋值一次, 所以无需重复创建.
 */
internal object AIGroupChatRecycleViewShatterChangeNormalSelectUIClosure1x1 : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        val msg = item as ChatMsgInfo
        msg.multiSelect = false
        msg.isSelect = false
        msg.multiSelectFor = ""
    }
}
