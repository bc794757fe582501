/*
 * Adapts a flow of raw response strings into a flow of BaseHttpData<JSONObject>; each collection
 * collects upstream once and routes every string through a CreateReplyCommentAsHttpData2Collector
 * wrapping the caller's collector.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateReplyCommentAsHttpData2(
    private val upstream: Flow<String>,
    private val gsonSource: Flow<String>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(CreateReplyCommentAsHttpData2Collector(collector, gsonSource))
    }
}
