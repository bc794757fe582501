/*
 * Maps each upstream string to Unit by routing it through UnlockCapsuleFinishCollector, together
 * with the given view model and DetailCommon.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.coslove.bean.DetailCommon

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadCapsuleViewModelUnlockMemoryCapsuleInlinedMapClosure(
    private val upstream: Flow<String>,
    private val model: LoadCapsuleViewModel,
    private val common: DetailCommon
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Nothing runs until downstream collects, and the string's content is discarded.
        upstream.collect(UnlockCapsuleFinishCollector<Unit>(collector, model, common))
    }
}
