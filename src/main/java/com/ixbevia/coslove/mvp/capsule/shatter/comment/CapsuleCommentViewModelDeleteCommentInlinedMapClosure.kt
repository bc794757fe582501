/*
 * Turns a flow of pairs into a Flow<Unit>: through DeleteCommentMapCollector, each pair the source
 * emits publishes the stored position and comment on the model's delete-comment result, whatever
 * the pair holds.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CapsuleCommentViewModelDeleteCommentInlinedMapClosure(
    private val flow: Flow<Pair<*, *>>,
    private val model: CapsuleCommentViewModel,
    private val position: Int,
    private val comment: CapsuleComment
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) =
        flow.collect(
            DeleteCommentMapCollector(
                collector = collector,
                model = model,
                position = position,
                comment = comment
            )
        )
}
