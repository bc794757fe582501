/*
 * Has the (FlowCollector, Throwable) shape of a catch handler; it emits nothing, so the flow ends
 * without values, and a null exception message shows as "null" in the toast.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

// Shows the failure and clears the build result.
internal class AiTheaterCreateViewModelAiTheaterBuildClosure1x5(
    private val viewModel: AiTheaterCreateViewModel,
) : suspend (FlowCollector<Int>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>, e: Throwable) {
        ToastUtils.show("${e.message} 请重试")
        viewModel.aiTheaterBuildLd.postValue(null)
    }
}
