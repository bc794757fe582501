/*
 * Adapts a flow of raw response strings into a flow of BaseHttpData<String>. Each string goes to
 * SubmitAsHttpDataCollector, which parses it and emits the result downstream.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class MsgReWriteViewModelSubmitInlinedAsHttpDataClosure2(private val unsafeTransform: Flow<String>, private val asHttpDataGson: Flow<String>) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        unsafeTransform.collect(SubmitAsHttpDataCollector(collector, asHttpDataGson))
    }
}
