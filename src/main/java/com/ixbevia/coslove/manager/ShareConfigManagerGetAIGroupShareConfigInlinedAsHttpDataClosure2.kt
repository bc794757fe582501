/*
 * Adapts a flow of JSON strings into a flow of BaseHttpData<ChatShareConfig> using the Gson-first
 * collector. Parsing happens only on collect, and each collect collects the source flow again.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShareConfigManagerGetAIGroupShareConfigInlinedAsHttpDataClosure2(
    private val source: Flow<String>,
    private val gsonSource: Flow<*>
) : Flow<BaseHttpData<ChatShareConfig>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<ChatShareConfig>>) {
        source.collect(AiGroupHttpGsonCollector(collector, gsonSource))
    }
}
