/*
 * Wraps source so that each collect call re-collects it through DeleteCommentCollectorB. Each
 * value must be a Pair; it triggers shatter.updateByDeleteComment, then becomes one Unit.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each delete result to [Unit] after removing the comment at [position].
 */
class PublicCommentShatterHandlerCommentItemClickInvokeInlinedMapClosure2x5(
        private val source: Flow<Any?>,
        private val shatter: PublicCommentShatter,
        private val position: Int,
        private val comment: CapsuleComment
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // An empty source emits no Unit and updates nothing.
        source.collect(DeleteCommentCollectorB<Any?>(collector, shatter, position, comment))
    }

}
