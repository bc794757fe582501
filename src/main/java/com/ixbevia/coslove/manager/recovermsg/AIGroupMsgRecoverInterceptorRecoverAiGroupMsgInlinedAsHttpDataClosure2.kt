/*
 * Turns a flow of raw response strings into a flow of BaseHttpData<JSONObject>. Each collected
 * string goes through RecoverAiGroupMsgGsonCollector, which tries Gson, falls back to FastJSON and
 * passes the result downstream.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AIGroupMsgRecoverInterceptorRecoverAiGroupMsgInlinedAsHttpDataClosure2(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataGson: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransform.collect(
            RecoverAiGroupMsgGsonCollector(
                collector,
                asHttpDataGson
            )
        )
    }
}
