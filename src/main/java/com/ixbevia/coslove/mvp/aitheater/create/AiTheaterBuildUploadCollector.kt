/*
 * Each upstream emission calls uploadImgIfNeed on the captured request, not on the emitted value,
 * which is never read; the upload result goes downstream.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean

import kotlinx.coroutines.flow.FlowCollector

class AiTheaterBuildUploadCollector(
    private val downstream: FlowCollector<RequestCreateAiTheaterBean?>,
    private val viewModel: AiTheaterCreateViewModel,
    private val request: RequestCreateAiTheaterBean,
) : FlowCollector<RequestCreateAiTheaterBean?> {
    override suspend fun emit(value: RequestCreateAiTheaterBean?) {
        downstream.emit(viewModel.uploadImgIfNeed(request))
    }
}
