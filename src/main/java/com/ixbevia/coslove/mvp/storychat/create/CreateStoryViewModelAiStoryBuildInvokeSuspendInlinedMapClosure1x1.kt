/*
 * Map stage that, for each upstream element, calls autoFill on the captured request and emits that
 * request downstream.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.RequestCreateStoryBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelAiStoryBuildInvokeSuspendInlinedMapClosure1x1(
    private val upstream: Flow<RequestCreateStoryBean?>,
    private val request: RequestCreateStoryBean
) : Flow<RequestCreateStoryBean> {
    override suspend fun collect(collector: FlowCollector<RequestCreateStoryBean>) {
        upstream.collect {
            // The upstream value is ignored, even when it is null.
            request.autoFill()
            collector.emit(request)
        }
    }
}
