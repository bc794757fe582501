/*
 * Map stage that, for each upstream element, emits the result of model.uploadImgIfNeed(request),
 * which may be null.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.RequestCreateStoryBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelAiStoryBuildInvokeSuspendInlinedMapClosure1x2(
    private val upstream: Flow<RequestCreateStoryBean?>,
    private val model: CreateStoryViewModel,
    private val request: RequestCreateStoryBean
) : Flow<RequestCreateStoryBean?> {
    override suspend fun collect(collector: FlowCollector<RequestCreateStoryBean?>) {
        upstream.collect {
            // The upstream value is unused, so every element runs uploadImgIfNeed again on the
            // same captured request.
            collector.emit(model.uploadImgIfNeed(request))
        }
    }
}
