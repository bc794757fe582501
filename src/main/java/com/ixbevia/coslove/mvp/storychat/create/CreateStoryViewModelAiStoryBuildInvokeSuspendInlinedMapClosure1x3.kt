/*
 * Map stage that saves each upstream request through model.saveStory and emits the resulting
 * string pair downstream.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.RequestCreateStoryBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelAiStoryBuildInvokeSuspendInlinedMapClosure1x3(
    private val upstream: Flow<RequestCreateStoryBean?>,
    private val model: CreateStoryViewModel
) : Flow<Pair<String, String>?> {
    override suspend fun collect(collector: FlowCollector<Pair<String, String>?>) {
        upstream.collect {
            // A null upstream value skips saveStory and emits null.
            val res = it?.let { model.saveStory(it) }
            collector.emit(res)
        }
    }
}
