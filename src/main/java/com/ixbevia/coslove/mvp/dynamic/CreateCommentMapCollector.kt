/*
 * Flow collector that treats each value as a CapsuleComment, has the view model request that
 * comment's member info, then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.CapsuleComment

import kotlinx.coroutines.flow.FlowCollector

internal class CreateCommentMapCollector<T>(private val collector: FlowCollector<Unit>, private val model: DynamicCommentViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val capsuleComment = value as CapsuleComment
        model.requestMemberInfo(capsuleComment)
        collector.emit(Unit)
    }
}
