/*
 * Saves the draft from a coroutine unless the activity is already finishing, in which case the
 * call does nothing.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import kotlinx.coroutines.CoroutineScope

class CreateGroupChatActivityStartSaveClosure1x1 constructor(private val activity: CreateGroupChatActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isFinishing) {
            return
        }
        activity.saveDraft()
    }
}
