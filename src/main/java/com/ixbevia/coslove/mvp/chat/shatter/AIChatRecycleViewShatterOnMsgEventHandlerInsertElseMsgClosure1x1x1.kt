/*
 * Turns the typing placeholder into the real reply by copying the received message's fields onto
 * that same list item, so no second item is added.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter

/**
 * 把收到的消息内容复制到列表中"正在输入"的那条消息上
 */
internal class AIChatRecycleViewShatterOnMsgEventHandlerInsertElseMsgClosure1x1x1(
    private val msg: ChatMsgInfo,
    private val adapter: ChatDetailAdapter,
    private val owner: AIChatRecycleViewShatter
) : (ChatMsgInfo?) -> Unit {
    override fun invoke(info: ChatMsgInfo?) {
        // A null item means there is nothing to update, so no field changes.
        info ?: return
        info.chatMsgId = msg.chatMsgId
        info.content = msg.content
        info.fromUserId = msg.fromUserId
        info.toUserId = msg.toUserId
        info.belongUserId = msg.belongUserId
        info.chatMsgType = msg.chatMsgType
        info.isRead = msg.isRead
        info.role = msg.role
        info.timestamp = msg.timestamp
        info.chatModel = msg.chatModel
        info.pushType = msg.pushType
        // State 3 is set whatever the received message's state is, and the typing flag is cleared.
        info.state = 3
        info.isInputIng = false
        // The callback hides this item's reset button.
        adapter.enableShowResetBtn(owner.getSaveData("role")) {
            info.enableShowResetBtn = false
        }
    }
}
