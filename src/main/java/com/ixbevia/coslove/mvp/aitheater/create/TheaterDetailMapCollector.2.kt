package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

/**
 * Closes the loading dialog and fills the screen with the loaded theater detail.
 */
class TheaterDetailMapCollector(
    private val unsafeFlow: FlowCollector<Unit>,
    private val activity: AiTheaterPublishActivity
) : FlowCollector<JSONObject> {

    override suspend fun emit(value: JSONObject) {
        val it = value
        // Dismisses the dialog before filling the screen, so it closes even if initData throws.
        activity.loadDialog.dismiss()
        activity.initData(
            theaterDetail = it
        )
        // Emits Unit once per loaded detail.
        unsafeFlow.emit(
            Unit
        )
    }
}
