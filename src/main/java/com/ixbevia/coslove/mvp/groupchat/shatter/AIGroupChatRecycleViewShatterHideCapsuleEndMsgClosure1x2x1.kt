/*
 * Writes state 4 onto a message item; a null item is skipped through the nullable cast and safe
 * call.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * 隐藏胶囊结束条
 */
internal object AIGroupChatRecycleViewShatterHideCapsuleEndMsgClosure1x2x1 : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        (item as ChatMsgInfo?)?.state = 4
    }
}
