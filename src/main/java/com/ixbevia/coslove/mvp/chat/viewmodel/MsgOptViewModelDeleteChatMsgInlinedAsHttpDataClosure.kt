/*
 * Cold flow that wraps a string flow and yields each string parsed as BaseHttpData<String>, using
 * FastJSON first through FastJsonHttpDataCollector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MsgOptViewModelDeleteChatMsgInlinedAsHttpDataClosure(
    @JvmField
    val unsafeTransform: Flow<String>,
    @JvmField
    val asHttpDataFastJson: Flow<*>,
): Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        // Each collect starts a fresh upstream collection, so the wrap is repeated per collector.
        unsafeTransform.collect(FastJsonHttpDataCollector<Any>(collector, asHttpDataFastJson))
    }
}
