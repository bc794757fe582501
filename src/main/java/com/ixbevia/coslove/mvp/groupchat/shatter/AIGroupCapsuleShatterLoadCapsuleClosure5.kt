/*
 * Handles an error from loading capsule messages by printing the throwable's stack trace; the
 * collector is unused, so this handler emits nothing.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.FlowCollector

internal class AIGroupCapsuleShatterLoadCapsuleClosure5 :
    suspend (FlowCollector<List<ChatMsgInfo>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<List<ChatMsgInfo>>,
        throwable: Throwable
    ) {
        throwable.printStackTrace()
    }
}
