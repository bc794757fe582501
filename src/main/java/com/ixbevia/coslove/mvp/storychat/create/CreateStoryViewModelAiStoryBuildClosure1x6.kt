/*
 * Handles a failure in the story-build flow by showing the exception message with a retry prompt
 * as a toast, then posting null to aiStoryBuildLd.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

internal class CreateStoryViewModelAiStoryBuildClosure1x6(
    private val model: CreateStoryViewModel
) : suspend (FlowCollector<Int>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>, e: Throwable) {
        ToastUtils.show(e.message + " 请重试")
        model.aiStoryBuildLd.postValue(null)
    }
}
