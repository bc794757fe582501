/*
 * Turns each parsed response into a Unit signal: LikeCommentUnitCollector emits Unit when code is
 * 0 and throws otherwise, ending collection.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseLikeCommentInlinedMapClosure(
    private val upstream: Flow<BaseHttpData<String>>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(LikeCommentUnitCollector(collector))
    }
}
