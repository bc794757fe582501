/*
 * Maps parsed responses to a flow of Unit. Each collection routes upstream through the
 * code-checking collector, so a server error surfaces as an exception.
 */
package com.ixbevia.coslove.mvp.capsule.comm

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CommentResponseDeleteCommentInlinedMapClosure(
    private var unsafeTransform: Flow<BaseHttpData<String>>
) : Flow<Unit> {


    override suspend fun collect(collector: FlowCollector<Unit>) {
        unsafeTransform.collect(CommentResponseDeleteCommentMapUnitCollector(collector))
    }

}
