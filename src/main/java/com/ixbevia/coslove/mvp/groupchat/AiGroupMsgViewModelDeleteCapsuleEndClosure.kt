/*
 * Deletes stored group messages that match the captured message's chatMsgId within its aiGroupId,
 * and passes empty strings when either id is null.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.CoroutineScope

internal class AiGroupMsgViewModelDeleteCapsuleEndClosure(
    private val info: ChatMsgInfo
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 在当前aiGroupId 维度将chatMsgId的消息都给删除
        RoomManager.aiGroup().deleteMsgByMsgId(info.aiGroupId ?: "", info.chatMsgId ?: "")
    }
}
