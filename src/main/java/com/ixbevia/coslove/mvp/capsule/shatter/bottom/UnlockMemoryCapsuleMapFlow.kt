/*
 * Wraps a flow of strings so each upstream value sets the view model's loadAiGroupLd to a finished
 * capsule load for common and aiGroupId, then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.coslove.bean.DetailCommon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlockMemoryCapsuleMapFlow(
    private val source: Flow<String>,
    private val model: LoadCapsuleWithAiGroupViewModel,
    private val common: DetailCommon,
    private val aiGroupId: String
) : Flow<Unit> {
    /**
     * Nothing runs until collected, and each collect builds a new UnlockMemoryCapsuleMapCollector
     * around the downstream collector.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) =
        source.collect(
            UnlockMemoryCapsuleMapCollector(
                collector,
                model,
                common,
                aiGroupId
            )
        )
}
