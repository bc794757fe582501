/*
 * Stores each upstream JSONObject's "status" integer in the view model's longMemoryStatusLd, then
 * emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

class LongMemoryGuideStatusMapCollector<T>(

    private val collector: FlowCollector<Unit>,

    private val viewModel: IntimacyViewModel

) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        // Any value that is not a JSONObject throws ClassCastException.
        val it = value as JSONObject

        viewModel.longMemoryStatusLd.value = it.getIntValue("status")

        collector.emit(Unit)
    }
}
