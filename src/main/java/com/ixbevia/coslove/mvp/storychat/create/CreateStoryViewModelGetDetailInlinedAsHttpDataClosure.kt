/*
 * Maps raw response strings to BaseHttpData objects with a JSONObject payload. Fastjson is tried
 * first and Gson second, through the wrapping collector.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelGetDetailInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val source: Flow<Any>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Each upstream string yields one downstream item, unless both parsers throw and
        // collection fails.
        upstream.collect(
            GetDetailFastJsonCollector(
                collector, source
            )
        )
    }
}
