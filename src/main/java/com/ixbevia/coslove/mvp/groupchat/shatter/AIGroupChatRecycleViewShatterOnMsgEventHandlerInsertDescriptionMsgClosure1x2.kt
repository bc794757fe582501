/*
 * Writes the captured role description onto a list item and stores an empty string when the
 * description is null.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * 设置角色描述的lambda.
 */
internal class AIGroupChatRecycleViewShatterOnMsgEventHandlerInsertDescriptionMsgClosure1x2(
    private val description: String?
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        (item as ChatMsgInfo).roleDescription = description ?: ""
    }
}
