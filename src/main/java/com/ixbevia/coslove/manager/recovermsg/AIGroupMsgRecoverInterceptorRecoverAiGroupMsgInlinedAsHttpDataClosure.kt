/*
 * Turns a flow of raw response strings into a flow of BaseHttpData<JSONObject>. Each collected
 * string goes through RecoverAiGroupMsgFastJsonCollector, which tries FastJSON, falls back to Gson
 * and passes the result to the downstream collector.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIGroupMsgRecoverInterceptorRecoverAiGroupMsgInlinedAsHttpDataClosure(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataFastJson: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(
            RecoverAiGroupMsgFastJsonCollector(
                collector,
                asHttpDataFastJson
            )
        )
    }
}
