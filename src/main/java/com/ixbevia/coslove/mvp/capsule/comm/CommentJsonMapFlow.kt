/*
 * Wraps a flow of JSON objects so that collecting it yields CapsuleComment beans. Each collect
 * call runs the upstream through a new CommentJsonMapCollector that feeds the given collector.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将 json 转换成 CapsuleComment
 *
 */
class CommentJsonMapFlow(
    private val upstream: Flow<JSONObject?>
) : Flow<CapsuleComment> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<CapsuleComment>) {
        upstream.collect(CommentJsonMapCollector(collector))
    }
}
