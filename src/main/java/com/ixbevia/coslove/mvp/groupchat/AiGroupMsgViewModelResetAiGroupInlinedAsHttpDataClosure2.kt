/*
 * Adapts a String flow into a BaseHttpData flow like the fastjson adapter, but tries Gson first on
 * each emitted response string.
 */
package com.ixbevia.coslove.mvp.groupchat

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiGroupMsgViewModelResetAiGroupInlinedAsHttpDataClosure2(
    private val source: Flow<String>,
    private val asHttpDataGson: Flow<String>
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        source.collect(ResetAiGroupGsonCollector(collector, asHttpDataGson))
    }
}
