/*
 * Turns a flow of comments into a Flow<Unit>; each collection runs the upstream through a new
 * CreateCommentMap2Collector tied to the downstream collector, the view model and the one reply
 * fixed at construction.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateCommentMap2(
    private val upstream: Flow<CapsuleComment>,
    private val viewModel: DynamicCommentViewModel,
    private val reply: CapsuleComment
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(CreateCommentMap2Collector(
            collector = collector, viewModel = viewModel, reply = reply
        ))
    }
}
