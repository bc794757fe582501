/*
 * Wraps a flow of raw JSON strings so each is parsed by LikeReplyHttpDataCollector, fastjson first
 * with Gson as fallback, and emitted as BaseHttpData<String>.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseLikeReplyInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val asHttpDataFastJson: Flow<*>,
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(LikeReplyHttpDataCollector(collector, asHttpDataFastJson))
    }
}
