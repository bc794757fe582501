/*
 * Maps each request to the result of viewModel.saveTheater; a null request skips the save and
 * passes null downstream instead.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean

import kotlinx.coroutines.flow.FlowCollector

class AiTheaterBuildSaveCollector(
    private val downstream: FlowCollector<String?>,
    private val viewModel: AiTheaterCreateViewModel,
) : FlowCollector<RequestCreateAiTheaterBean?> {
    override suspend fun emit(value: RequestCreateAiTheaterBean?) {
        downstream.emit(value?.let { viewModel.saveTheater(it) })
    }
}
