package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each loaded reply page to [Unit], advancing the comment's page and
 * refreshing its reply list on the way.
 */
class PublicCommentShatterHandlerCommentItemClickInvokeInlinedMapClosure2x3(
        private val source: Flow<Any?>,
        private val comment: CapsuleComment,
        private val shatter: PublicCommentShatter,
        private val position: Int
) : Flow<Unit> {

    /**
     * Collecting is cold: each call re-collects the source with a fresh collector, so the page
     * advance and reply refresh run once per collection.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(ReplyListCollector<Any?>(collector, comment, shatter, position))
    }

}
