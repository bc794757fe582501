/*
 * Adapts a flow of raw JSON strings into a flow of BaseHttpData<String> by collecting upstream
 * through LikeCommentHttpDataCollector, which parses each string and forwards the result.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseLikeCommentInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val asHttpDataGson: Flow<*>
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(LikeCommentHttpDataCollector(collector, asHttpDataGson))
    }
}
