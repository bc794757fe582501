/*
 * Calling this no-argument callback deletes one chat message from the AI group's Room store,
 * matched by aiGroupId and the message's id.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

internal class StoryChatRecycleViewShatterImplEnterNextChapterClosure(
    private val aiGroupId: String,
    private val data: ChatMsgInfo,
) : () -> Unit {

    override fun invoke() {
        // A null chatMsgId is passed through as an empty string, not skipped.
        RoomManager.aiGroup().deleteMsgByMsgId(aiGroupId, data.chatMsgId ?: "")
    }

}
