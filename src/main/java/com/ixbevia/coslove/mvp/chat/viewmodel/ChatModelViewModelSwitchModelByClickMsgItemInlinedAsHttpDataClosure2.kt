/*
 * Wraps an upstream flow of raw strings so that each string is parsed into a BaseHttpData<String>
 * by SwitchModelAsHttpDataCollector before reaching the downstream collector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatModelViewModelSwitchModelByClickMsgItemInlinedAsHttpDataClosure2(
    private val thisUnsafeTransform: Flow<String>,
    private val thisAsHttpDataGson: Flow<String>
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        // Nothing runs until collect is called, and each collection starts the upstream flow anew.
        thisUnsafeTransform.collect(SwitchModelAsHttpDataCollector(collector, thisAsHttpDataGson))
    }
}
