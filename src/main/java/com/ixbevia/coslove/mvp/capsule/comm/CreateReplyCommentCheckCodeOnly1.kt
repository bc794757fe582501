/*
 * Narrows a flow of BaseHttpData<JSONObject> envelopes to their data payloads, with a
 * CreateReplyCommentCheckCodeOnly1Collector deciding for each one whether it passes or throws.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateReplyCommentCheckCodeOnly1(
    private val upstream: Flow<BaseHttpData<JSONObject>>,
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(CreateReplyCommentCheckCodeOnly1Collector(collector))
    }
}
