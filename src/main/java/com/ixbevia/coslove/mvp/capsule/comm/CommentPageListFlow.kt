/*
 * Adapts an upstream flow into a flow of pairs of a string and a comment list. Each collect call
 * runs the upstream through a new CommentPageListCollector, which gets the downstream collector
 * and the shared CommentResponse.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 评论列表

 **/
class CommentPageListFlow(
    private val upstream: Flow<Any?>,
    private val response: CommentResponse
) : Flow<Pair<String, List<CapsuleComment>>?> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Pair<String, List<CapsuleComment>>?>) {
        upstream.collect(CommentPageListCollector(collector, response))
    }
}
