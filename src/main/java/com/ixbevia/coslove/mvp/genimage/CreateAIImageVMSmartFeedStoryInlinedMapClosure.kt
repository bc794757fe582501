/*
 * Forwards each GenImgDescBean from upstream into the view model's LiveData, then emits Unit per
 * value, so downstream learns only that a delivery happened.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.bean.GenImgDescBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateAIImageVMSmartFeedStoryInlinedMapClosure(
    private val upstream: Flow<GenImgDescBean>,
    private val vm: CreateAIImageVM,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect { value ->
            vm._genStoryImgDescBeanLd.postValue(value)
            collector.emit(Unit)
        }
    }
}
