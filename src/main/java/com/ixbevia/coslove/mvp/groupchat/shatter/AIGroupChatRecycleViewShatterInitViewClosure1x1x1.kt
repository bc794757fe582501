/*
 * Adapts the shatter's layout lookup to a (message, position) callback for the list.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * 根据消息类型返回item布局.
 */
internal class AIGroupChatRecycleViewShatterInitViewClosure1x1x1(
    private val shatter: IAIGroupChatRecycleViewShatter
) : (ChatMsgInfo, Int) -> Int {
    /**
     * Position is ignored, so the layout depends only on the message.
     */
    override fun invoke(addType: ChatMsgInfo, position: Int): Int =
        shatter.recycleViewItemLayout(addType)
}
