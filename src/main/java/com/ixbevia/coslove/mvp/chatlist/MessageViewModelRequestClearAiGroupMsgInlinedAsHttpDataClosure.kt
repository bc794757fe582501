/*
 * Wraps a flow of raw response strings. Each string passes through
 * RequestClearAiGroupMsgHttpDataCollector, which parses with fastjson first and Gson as fallback.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageViewModelRequestClearAiGroupMsgInlinedAsHttpDataClosure(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataFastJson: Flow<*>
) : Flow<BaseHttpData<String>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        // A new collector is made for each collection, so separate collections share no parsing
        // state.
        unsafeTransform.collect(
            RequestClearAiGroupMsgHttpDataCollector(collector, asHttpDataFastJson)
        )
    }
}
