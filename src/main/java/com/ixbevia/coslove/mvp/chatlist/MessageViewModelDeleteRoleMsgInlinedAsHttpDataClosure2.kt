/*
 * Wraps a flow of raw response strings. Each string passes through DeleteRoleMsgHttpDataCollector,
 * so downstream receives parsed BaseHttpData<String> items, with Gson tried first.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageViewModelDeleteRoleMsgInlinedAsHttpDataClosure2(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataGson: Flow<*>,
) : Flow<BaseHttpData<String>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        // Each call to collect collects the upstream flow again.
        unsafeTransform.collect(
            DeleteRoleMsgHttpDataCollector(collector, asHttpDataGson)
        )
    }
}
