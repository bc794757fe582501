/*
 * Adapts a flow of raw response strings into parsed BaseHttpData through
 * MemoryCapsuleGsonCollector, so Gson gets the first attempt.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseCreateMemoryCapsuleInvokeSuspendInlinedAsHttpDataClosure2x2(
    private val upstream: Flow<String>,
    private val gsonFlow: Flow<*>?
) : Flow<BaseHttpData<JSONObject>> {

    /**
     * The upstream is collected again on each collection of this flow.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(
            MemoryCapsuleGsonCollector(
                collector,
                gsonFlow
            )
        )
    }
}
