/*
 * Stores each received comment in the view model's commentDetailLd, then emits Unit downstream, so
 * collectors learn only that the detail arrived.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.FlowCollector

class MapCommentDetailCollector(private val collector:FlowCollector<Unit>, private val viewModel: StoryCommentViewModel) : FlowCollector<CapsuleComment> {
    override suspend fun emit(value: CapsuleComment) {
        viewModel.commentDetailLd.value = value
        collector.emit(Unit)
    }
}
