/*
 * Wraps a string flow so that collecting it converts each element into a response object through
 * the fastjson-first collector.
 */
package com.ixbevia.coslove.mvp.chatlist

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageViewModelRequestClearLiveMsgInlinedAsHttpDataClosure(private val source: Flow<String>,private val asHttpDataFastJsonSource: Flow<String>):Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        source.collect(ClearLiveMsgHttpDataFastJsonCollector(collector,asHttpDataFastJsonSource))
    }
}
