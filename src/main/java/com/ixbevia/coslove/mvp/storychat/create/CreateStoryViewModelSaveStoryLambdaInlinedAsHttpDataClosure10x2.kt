/*
 * Wraps a string flow so that collecting it parses each string into BaseHttpData, trying Gson
 * before FastJson.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow：将String转换为BaseHttpData<JSONObject>（优先使用Gson）
 */
class CreateStoryViewModelSaveStoryLambdaInlinedAsHttpDataClosure10x2(
    private val upstream: Flow<String>,
    private val source: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Each collect call subscribes to upstream anew, and a string that neither parser accepts
        // throws out of this collect.
        upstream.collect(HttpDataGsonCollector(collector, source))
    }
}
