/*
 * Narrows parsed responses to their JSONObject payloads through CheckCodeCollector, so the first
 * failed response ends collection with IllegalArgumentException instead of emitting.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseCommentPageListInlinedCheckCodeOnlyClosure(val source: Flow<BaseHttpData<JSONObject>>) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        source.collect(CheckCodeCollector(collector))
    }
}
