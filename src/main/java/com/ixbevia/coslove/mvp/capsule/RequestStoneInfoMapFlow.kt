/*
 * Wraps a StoneInfo flow so that collecting it passes each item through
 * RequestStoneInfoMapCollector, which saves it to the view model and emits Unit.
 */
package com.ixbevia.coslove.mvp.capsule

import com.ixbevia.coslove.bean.StoneInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestStoneInfoMapFlow(
    private val unsafeTransformFlow: Flow<StoneInfo>,
    private val viewModel: CreateCapsuleViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        unsafeTransformFlow.collect(RequestStoneInfoMapCollector(collector, viewModel))
    }


}
