/*
 * When collected, routes each Unit from upstream through JumpNextCollector, so every signal first
 * moves the view model to the next conversation.
 */
package com.ixbevia.coslove.mvp.theater

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TheaterViewModelUpdateNickNameLambdaInlinedMapClosure2x2(
    private val upstream: Flow<Unit>,
    private val viewModel: TheaterViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(JumpNextCollector(collector, viewModel))
    }
}
