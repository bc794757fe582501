/*
 * Updates one stored chat message, selected by role and chatMsgId, by writing its push type and
 * then its chat model as two separate aiChat calls.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import kotlinx.coroutines.CoroutineScope

internal class ChatModelViewModelUpdatePushTypeAndChatModelClosure(
    private val role: String,
    private val chatMsgId: String,
    private val pushType: Int,
    private val chatModel: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // apply makes both updates share one aiChat() result, and the push type is always written
        // before the chat model.
        RoomManager.aiChat().apply {
            updatePushType(role, chatMsgId, pushType)
            updateChatModel(role, chatMsgId, chatModel)
        }
    }
}
