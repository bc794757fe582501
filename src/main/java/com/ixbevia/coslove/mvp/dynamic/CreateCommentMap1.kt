/*
 * Turns an upstream flow of any values into a Flow<Unit>: each collection runs the upstream once
 * through a new CreateCommentMapCollector bound to the downstream collector and view model.
 */
package com.ixbevia.coslove.mvp.dynamic

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateCommentMap1(
    private val upstream: Flow<Any>,
    private val viewModel: DynamicCommentViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            CreateCommentMapCollector<Any>(
                collector = collector, model = viewModel
            )
        )
    }
}
