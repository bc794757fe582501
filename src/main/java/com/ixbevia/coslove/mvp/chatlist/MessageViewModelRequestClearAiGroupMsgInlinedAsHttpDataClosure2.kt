/*
 * Wraps a string flow so that collecting it parses each element into a response object through the
 * Gson-first collector.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageViewModelRequestClearAiGroupMsgInlinedAsHttpDataClosure2(private val source: Flow<String>, private val asHttpDataSource: Flow<String>):Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        source.collect(ClearAiGroupMsgHttpDataGsonCollector(collector, asHttpDataSource))
    }
}
