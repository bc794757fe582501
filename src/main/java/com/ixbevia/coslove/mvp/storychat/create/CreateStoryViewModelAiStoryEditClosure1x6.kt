/*
 * Handles an error in the edit flow by showing a toast with the error text and a retry prompt,
 * then posting null to the build LiveData.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

internal class CreateStoryViewModelAiStoryEditClosure1x6(private val model: CreateStoryViewModel) :
    suspend (FlowCollector<Int>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<Int>, e: Throwable) {
        ToastUtils.show(e.message + " 请重试")
        model.aiStoryBuildLd.postValue(null)
    }
}
