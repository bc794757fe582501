/*
 * Suspend block that stores whether the amount animation should show for one message, keyed by
 * session and message id, through the heart moments store of RoomManager.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager

import kotlinx.coroutines.CoroutineScope

internal class MomentsTheaterDetailViewModelUpdateIsShowAmountAnimClosure(
    private val sessionId: String,
    private val chatMsgId: String,
    private val isShowAmountAnim: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RoomManager.heartMoments().updateIsShowAmountAnim(sessionId, chatMsgId, isShowAmountAnim)
    }
}
