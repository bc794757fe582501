/*
 * Stores each upstream pair in the view model's like holder, cast to Pair<Int, CapsuleComment>,
 * then emits one Unit per pair.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.FlowCollector

class LikeCommentMapCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: TheaterCommentViewModel
) : FlowCollector<Pair<*, *>> {
    override suspend fun emit(value: Pair<*, *>) {
        viewModel.likeCommentLd.value = value as Pair<Int, CapsuleComment>
        collector.emit(Unit)
    }
}
