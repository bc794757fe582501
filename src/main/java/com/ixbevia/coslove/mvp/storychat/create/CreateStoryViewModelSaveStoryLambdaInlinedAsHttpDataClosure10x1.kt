/*
 * Wraps a string flow so that collecting it parses each string into BaseHttpData before it reaches
 * the caller.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow：将String转换为BaseHttpData<JSONObject>（优先使用FastJson）
 */
class CreateStoryViewModelSaveStoryLambdaInlinedAsHttpDataClosure10x1(
    private val upstream: Flow<String>,
    private val source: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Each collect call subscribes to upstream anew with a fresh collector, so nothing runs
        // until collect is called.
        upstream.collect(HttpDataFastJsonCollector(collector, source))
    }
}
