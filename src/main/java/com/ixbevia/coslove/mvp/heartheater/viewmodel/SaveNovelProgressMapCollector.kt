package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

// Collector behind saveNovelProgress's map: runs the callback for each response and emits its result
class SaveNovelProgressMapCollector(
    private val collector: FlowCollector<Unit?>,
    private val callback: (() -> Unit)?,
) : FlowCollector<BaseHttpData<String>> {

    override suspend fun emit(value: BaseHttpData<String>) {
        // The response value is not inspected; a null callback makes this emit null, so every
        // upstream item still yields exactly one element.
        collector.emit(callback?.invoke())

    }
}
