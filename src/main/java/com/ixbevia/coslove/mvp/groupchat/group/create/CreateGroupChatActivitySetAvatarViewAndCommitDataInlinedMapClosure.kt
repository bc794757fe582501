/*
 * Turns a flow of pending loads into a flow of their results in upstream order; each await holds
 * collection until that load finishes.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Awaits each upstream result and emits it downstream.
 */
class CreateGroupChatActivitySetAvatarViewAndCommitDataInlinedMapClosure(private val upstream: Flow<Deferred<Boolean>>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect { value ->
        collector.emit(value.await())
    }
}
