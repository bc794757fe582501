/*
 * Wraps an upstream flow so that collecting it hands every upstream value, along with gsonSource,
 * to a LoadMoreReplyGsonHttpDataCollector, which emits BaseHttpData<JSONObject> values downstream.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseLoadMoreReplyPageListInlinedAsHttpDataClosure2(
    private val upstream: Flow<*>,
    private val gsonSource: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {

    /**
     * Nothing runs until collect is called, and each call collects upstream again with a fresh
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(
            LoadMoreReplyGsonHttpDataCollector(
                collector, gsonSource
            )
        )
    }

}
