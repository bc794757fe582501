/*
 * Wraps a flow of raw response strings as a flow of BaseHttpData<String>, collecting the upstream
 * through a LikeReplyGsonHttpDataCollector bound to the downstream collector.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseLikeReplyInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val gsonFlow: Flow<*>
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(LikeReplyGsonHttpDataCollector(collector, gsonFlow))
    }
}
