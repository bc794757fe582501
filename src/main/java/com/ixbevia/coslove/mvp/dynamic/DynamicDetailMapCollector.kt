/*
 * Publishes each detail to the view model's detailLd after copying errorCode into errorType, then
 * emits Unit so downstream only gets one signal per item.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.DynamicInfo
import kotlinx.coroutines.flow.FlowCollector

class DynamicDetailMapCollector(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: DynamicViewModel
) : FlowCollector<DynamicInfo> {
    override suspend fun emit(value: DynamicInfo) {
        value.errorType = value.errorCode
        viewModel.detailLd.value = value
        downstream.emit(Unit)
    }
}
