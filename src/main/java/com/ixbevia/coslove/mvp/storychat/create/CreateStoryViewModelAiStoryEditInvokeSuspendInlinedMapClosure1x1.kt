/*
 * Flow stage that, for each upstream emission, calls autoFill on the held request and then emits
 * that request downstream.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.RequestCreateStoryBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CreateStoryViewModelAiStoryEditInvokeSuspendInlinedMapClosure1x1(
    private val upstream: Flow<RequestCreateStoryBean>,
    private val request: RequestCreateStoryBean,
) : Flow<RequestCreateStoryBean> {

    override suspend fun collect(collector: FlowCollector<RequestCreateStoryBean>) {
        // The received item is ignored, so autoFill runs once per upstream emission and mutates
        // the same request object each time.
        upstream.collect { request.autoFill(); collector.emit(request) }
    }
}
