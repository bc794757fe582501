/*
 * Exposes a flow of raw JSON strings as a flow of BaseHttpData envelopes, parsed Gson-first
 * through OpenTeenagerGsonCollector. Parsing happens lazily, inside collect.
 */
package com.ixbevia.coslove.mvp.teenager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TeenagerPassWordActivityOpenTeenagerInlinedAsHttpDataClosure2(
    private val unsafeTransformFlow: Flow<String?>,
    private val asHttpDataGsonFlow: Flow<String?>
) : Flow<BaseHttpData<JSONObject?>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject?>>) {
        // Every call to collect starts a fresh collection of the upstream string flow.
        return unsafeTransformFlow.collect(
            OpenTeenagerGsonCollector(
                collector,
                asHttpDataGsonFlow
            )
        )
    }
}
