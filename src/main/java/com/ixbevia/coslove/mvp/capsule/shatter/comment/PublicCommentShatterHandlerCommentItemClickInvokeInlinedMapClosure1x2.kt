package com.ixbevia.coslove.mvp.capsule.shatter.comment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Refreshes the item at the emitted position, then passes Unit downstream.
class PublicCommentShatterHandlerCommentItemClickInvokeInlinedMapClosure1x2(
    private val upstream: Flow<Pair<Number, *>>,
    private val shatter: PublicCommentShatter
) : Flow<Unit> {
    /**
     * Each collection re-runs upstream and refreshes one item for every pair it emits.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ItemChangedAltCollector(collector, shatter))
    }
}
