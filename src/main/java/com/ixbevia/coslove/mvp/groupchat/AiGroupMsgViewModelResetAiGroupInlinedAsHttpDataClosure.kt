/*
 * Adapts a String flow into a BaseHttpData flow, parsing each emitted response with fastjson
 * before falling back to Gson.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiGroupMsgViewModelResetAiGroupInlinedAsHttpDataClosure(
    private val source: Flow<String>,
    private val asHttpDataFastJson: Flow<String>
) :
    Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        // Nothing runs until this flow is collected, and then source is collected once.
        source.collect(ResetAiGroupFastJsonCollector(collector, asHttpDataFastJson))
    }
}
