/*
 * Adapts an upstream flow into a Flow<Unit> by wrapping each collector in a
 * TheaterDetailMapCollector, which hands every detail bean to the view model.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterCreateViewModelGetTheaterDetailInlinedMapClosure(
    private val upstream  : Flow<Any?>,
    private val viewModel : AiTheaterCreateViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(TheaterDetailMapCollector(collector, viewModel))
    }
}
