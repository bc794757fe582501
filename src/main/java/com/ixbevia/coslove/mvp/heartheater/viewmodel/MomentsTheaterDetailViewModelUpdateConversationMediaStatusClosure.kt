/*
 * Suspend block that writes a new media status for one message, keyed by session, message id and
 * image URL, through the heart moments store of RoomManager.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager

import kotlinx.coroutines.CoroutineScope

internal class MomentsTheaterDetailViewModelUpdateConversationMediaStatusClosure(
    private val sessionId: String,
    private val chatMsgId: String,
    private val imgUrl: String,
    private val status: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RoomManager.heartMoments().updateConversationMediaStatus(sessionId, chatMsgId, imgUrl, status)
    }
}
