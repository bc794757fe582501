/*
 * Turns a flow of HTTP envelopes into a flow of bare comments. Each collection of this flow
 * collects the source through CommentDetailCheckCodeCollector, which throws on a failed response
 * and otherwise passes the data on.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CapsuleCommentViewModelQueryCommentDetailInlinedCheckCodeOnlyClosure(
    private val sourceFlow: Flow<BaseHttpData<CapsuleComment>>
)
    :Flow<CapsuleComment> {

    override suspend fun collect(collector: FlowCollector<CapsuleComment>) {
        sourceFlow.collect(
            CommentDetailCheckCodeCollector(collector)
        )
    }

}
