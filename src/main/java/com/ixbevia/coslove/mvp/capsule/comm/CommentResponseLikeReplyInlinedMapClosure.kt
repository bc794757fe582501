/*
 * Maps each BaseHttpData<String> from the upstream to a Unit signal by routing it through
 * LikeReplyUnitCollector, which rejects non-zero codes.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseLikeReplyInlinedMapClosure(
    private val upstream: Flow<BaseHttpData<String>>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(LikeReplyUnitCollector(collector))
    }
}
