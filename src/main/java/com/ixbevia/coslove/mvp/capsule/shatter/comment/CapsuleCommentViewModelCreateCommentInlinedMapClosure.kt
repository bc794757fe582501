/*
 * Wraps a comment flow as a Flow<Unit>: collecting it collects the source, and each comment passes
 * through CreateCommentMap1Collector, which requests member info and emits one Unit.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CapsuleCommentViewModelCreateCommentInlinedMapClosure(
    private val flow: Flow<CapsuleComment>,
    private val model: CapsuleCommentViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) =
        flow.collect(CreateCommentMap1Collector(collector = collector, model = model))
}
