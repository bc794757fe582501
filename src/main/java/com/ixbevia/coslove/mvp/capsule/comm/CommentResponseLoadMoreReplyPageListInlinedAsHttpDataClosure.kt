/*
 * Turns a flow of raw response strings into BaseHttpData<JSONObject> items, with each string
 * parsed by LoadMoreReplyHttpDataCollector before being emitted downstream.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseLoadMoreReplyPageListInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val fastJsonFlow: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(LoadMoreReplyHttpDataCollector(collector, fastJsonFlow))
    }
}
