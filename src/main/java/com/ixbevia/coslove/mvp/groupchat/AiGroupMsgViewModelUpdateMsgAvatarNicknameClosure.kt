/*
 * Suspend block that passes a message id, avatar URL and nickname unchanged to the AI group
 * store's update call; any of the three may be null.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.coslove.manager.db.RoomManager
import kotlinx.coroutines.CoroutineScope

internal class AiGroupMsgViewModelUpdateMsgAvatarNicknameClosure(
    private val chatMsgId: String?,
    private val avatarUrl: String?,
    private val nickname: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RoomManager.aiGroup().updateMsgAvatarNickname(chatMsgId, avatarUrl, nickname)
    }
}
