/*
 * Narrows a BaseHttpData flow to a JSONObject flow by passing every upstream item through
 * CheckCodeOnlyNonNullCollector.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow：检查HTTP响应码，code为0或msg为"成功"时提取data，否则抛出异常
 */
class CreateStoryViewModelSaveStoryLambdaInlinedCheckCodeOnlyClosure10x1(
    private val upstream: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        // An exception thrown by the wrapped collector stops upstream collection and surfaces from
        // this collect.
        upstream.collect(CheckCodeOnlyNonNullCollector(collector))
    }
}
