/*
 * Unwraps parsed responses into their nullable JSONObject payloads. Each collect call routes every
 * response through SearchVMAiGroupCheckCodeCollector, which fails on a rejected code.
 */
package com.ixbevia.coslove.mvp.search

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchVMSearchAiGroupInlinedCheckCodeClosure(
    private val upstream: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject?> {
    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        val downstream = SearchVMAiGroupCheckCodeCollector(
            collector
        )
        // A rejected response throws out of this collect, which stops the upstream collection.
        upstream.collect(downstream)
    }
}
