/*
 * Cold flow that wraps a string flow and yields each string parsed as BaseHttpData<String>, using
 * Gson first through GsonHttpDataCollector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MsgOptViewModelDeleteChatMsgInlinedAsHttpDataClosure2(
    @JvmField
    val unsafeTransform: Flow<String>,
    @JvmField
    val asHttpDataGson: Flow<*>,
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        // The upstream runs once per collect call, with parse errors passed to the caller.
        unsafeTransform.collect(GsonHttpDataCollector<Any>(collector, asHttpDataGson))
    }
}
