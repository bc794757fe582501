package com.ixbevia.coslove.mvp.capsule.shatter.comment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Refreshes the item at the emitted position, then passes Unit downstream.
class PublicCommentShatterHandlerCommentItemClickInvokeInlinedMapClosure1x1(
    private val upstream: Flow<Pair<Number, *>>,
    private val shatter: PublicCommentShatter
) : Flow<Unit> {
    /**
     * Cold wrapper: nothing runs until collected, and each collect re-collects upstream once.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // The refresh happens inside upstream's emit, so it runs in the collector's context.
        upstream.collect(ItemChangedCollector(collector, shatter))
    }
}
