/*
 * Wraps a flow so that collecting it sends every value through ChatStatusCollector and yields one
 * Unit per value.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveChatStatusShatterGetChatStatusInlinedMapClosure2<T> constructor(
    private val upstream: Flow<T>,
    private val shatter: LiveChatStatusShatter
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Nothing runs upstream until this collect is called.
        upstream.collect(ChatStatusCollector(collector,shatter))
    }
}
