/*
 * Wraps a comment flow as a Flow<Unit> whose collection drives the source through
 * CreateCommentMap2Collector, so each comment requests member info tied to the stored reply before
 * one Unit goes downstream.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CapsuleCommentViewModelCreateCommentInlinedMapClosure2(
    private val flow: Flow<CapsuleComment>,
    private val model: CapsuleCommentViewModel,
    private val reply: CapsuleComment
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) =
        flow.collect(CreateCommentMap2Collector(collector = collector, model = model, reply = reply))
}
