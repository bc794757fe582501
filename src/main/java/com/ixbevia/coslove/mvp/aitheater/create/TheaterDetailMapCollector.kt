/*
 * Two collectors turn loaded theater detail into screen or view-model state, then emit Unit so
 * downstream steps only learn that the step finished.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean
import kotlinx.coroutines.flow.FlowCollector
import com.alibaba.fastjson.JSONObject

// theaterDetailFlow.map { ... }
class TheaterDetailMapCollector<T>(
    private val downstream    : FlowCollector<Unit>,
    private val viewModel     : AiTheaterCreateViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val bean = value as RequestCreateAiTheaterBean
        // The bean is stored before Unit is emitted, so anything reacting downstream sees the new
        // detail.
        viewModel.aiTheaterDetailLd.value = bean
        downstream.emit(Unit)
    }
}

/**
 * Closes the loading dialog and fills the screen with the loaded theater detail.
 */
class PublishTheaterDetailMapCollector(
    private val unsafeFlow: FlowCollector<Unit>,
    private val activity: AiTheaterPublishActivity
) : FlowCollector<JSONObject> {

    override suspend fun emit(value: JSONObject) {
        // The dialog is dismissed before initData, so a failure while filling the screen does not
        // leave it showing.
        activity.loadDialog.dismiss()
        activity.initData(
            obj = value
        )
        // Unit is emitted only after initData returns.
        unsafeFlow.emit(
            Unit
        )
    }
}
