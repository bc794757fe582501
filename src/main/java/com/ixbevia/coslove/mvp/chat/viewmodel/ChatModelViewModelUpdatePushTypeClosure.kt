/*
 * Writes a new push type for the single stored chat message selected by role and chatMsgId,
 * through one aiChat update call run inside a coroutine.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import kotlinx.coroutines.CoroutineScope

internal class ChatModelViewModelUpdatePushTypeClosure(
    private val role: String,
    private val chatMsgId: String,
    private val pushType: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RoomManager.aiChat().apply {
            updatePushType(role, chatMsgId, pushType)
        }
    }
}
