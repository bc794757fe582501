/*
 * Turns a String flow into a Unit flow. Each upstream value sets the model's like state to isLike
 * and then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CapsuleLikeViewModelLikeDetailInlinedMapClosure(
    private val source: Flow<String>,
    private val model: CapsuleLikeViewModel,
    private val isLike: Boolean,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Nothing runs until someone collects this flow, and each collect call collects source
        // again.
        source.collect(LikeDetailCollector(collector, model, isLike))
    }
}
