/*
 * Runs two aiChat store calls in order inside a coroutine: every role push type is set to 0, then
 * deleteAllRolePushType is called with 1.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import kotlinx.coroutines.CoroutineScope

internal class ChatModelViewModelUpdateAndDeletePushTypeClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RoomManager.aiChat().updateAllRolePushType(0)
        RoomManager.aiChat().deleteAllRolePushType(1)
    }
}
