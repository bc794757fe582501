/*
 * Overwrites the stored compared content for one message, addressed by its role and chatMsgId,
 * through RoomManager.aiChat().
 */
package com.ixbevia.coslove.mvp.chat.shatter

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

/**
 * Callback to clear compared content.
 */
internal class MsgItemOptShatterInitViewClosure1x3(
    private val data: ChatMsgInfo
) : () -> Unit {

    override fun invoke() {
        RoomManager.aiChat().setComparedContent(data.role, data.chatMsgId, "")
    }
}
