/*
 * Adapts a string flow into a Unit flow that records the like flag for each source value.
 */
package com.ixbevia.coslove.mvp.dynamic

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicDetailLikeViewModelLikeDetailInlinedMapClosure(
    private val source:Flow<String>,
    private val viewModel: DynamicDetailLikeViewModel,
    private val isLike:Boolean):Flow<Unit>{

    override suspend fun collect(collector: FlowCollector<Unit>) {
          // Nothing runs until this flow is collected, and each collection collects the source
          // again.
          source.collect(LikeDetailCollector(collector,viewModel, isLike))
    }
}
