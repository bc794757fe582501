/*
 * Collector that, for each comment received, asks the model for member info and, once that call
 * returns, forwards one Unit downstream.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.FlowCollector

class CreateCommentMap1Collector(
    private val collector: FlowCollector<Unit>,
    private val model: CapsuleCommentViewModel
) : FlowCollector<CapsuleComment> {
    override suspend fun emit(value: CapsuleComment) {
        model.requestMemberInfo(value)
        return collector.emit(Unit)
    }
}
