/*
 * Adapts a flow of raw response strings into a flow of parsed BaseHttpData by passing each string
 * to MemoryCapsuleFastJsonCollector.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseCreateMemoryCapsuleInvokeSuspendInlinedAsHttpDataClosure2x1(private val upstream:Flow<String>, private val fastJsonFlow:Flow<*>?):
    Flow<BaseHttpData<JSONObject>> {

    /**
     * The upstream is collected anew every time this flow is collected, and nothing is parsed
     * before then.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(
            MemoryCapsuleFastJsonCollector(
                collector,
                fastJsonFlow
            )
        )
    }
}
