/*
 * Routes each saved result, null included, to the publish LiveData when needPublish is true and to
 * the build LiveData otherwise, then signals downstream.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import kotlinx.coroutines.flow.FlowCollector

class AiTheaterBuildPublishCollector(
    private val downstream: FlowCollector<Int>,
    private val needPublish: Boolean,
    private val viewModel: AiTheaterCreateViewModel,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        if (value == null) {
            if (needPublish) viewModel.aiTheaterPublishLd.postValue(null)
            else viewModel.aiTheaterBuildLd.postValue(null)
        } else if (needPublish) {
            viewModel.aiTheaterPublishLd.postValue(value)
        } else {
            viewModel.aiTheaterBuildLd.postValue(value)
        }
        // Emits 1 on every branch, null too, so downstream gets one value per upstream value.
        downstream.emit(1)
    }
}
