/*
 * Adapts a flow of raw strings into a flow of BaseHttpData<JSONObject> by collecting upstream only
 * when this flow is collected, handing each string to a
 * CreateCommentWithImageAsHttpDataFastJsonCollector built from the downstream collector and
 * fastJsonSource.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateReplyCommentAsHttpData1(
    private val upstream: Flow<String>,
    private val fastJsonSource: Flow<String>,
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(CreateCommentWithImageAsHttpDataFastJsonCollector(collector, fastJsonSource))
    }
}
