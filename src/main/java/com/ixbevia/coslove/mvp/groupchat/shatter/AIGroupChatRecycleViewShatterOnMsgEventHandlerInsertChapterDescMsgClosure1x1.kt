/*
 * Copies only the captured message's content onto a list item and leaves every other field as it
 * was.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * 刷新章节内容的lambda
 */
internal class AIGroupChatRecycleViewShatterOnMsgEventHandlerInsertChapterDescMsgClosure1x1(
    private val msg: ChatMsgInfo
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        /**
         * 我的content粘贴过来.
         */
        (item as ChatMsgInfo).content = msg.content
    }
}
