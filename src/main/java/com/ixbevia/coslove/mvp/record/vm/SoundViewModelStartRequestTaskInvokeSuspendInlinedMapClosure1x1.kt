/*
 * Wraps an upstream JSONObject flow so each item passes through MapStatusCollector before reaching
 * the caller's collector, updating the given view model and hasResult along the way. The items
 * themselves are unchanged.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SoundViewModelStartRequestTaskInvokeSuspendInlinedMapClosure1x1(
    private val unsafeTransformFlow: Flow<JSONObject>,
    private val viewModel: SoundViewModel,
    private val hasResult: AtomicReference<Boolean?>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        unsafeTransformFlow
            .collect(MapStatusCollector(collector, viewModel, hasResult))
    }
}
