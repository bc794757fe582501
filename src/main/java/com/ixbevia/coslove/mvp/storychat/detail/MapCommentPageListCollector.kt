/*
 * Wraps each pair of a string and a comment list into a CommentListResult.OnResult, adding the
 * isChangeSortType flag fixed at construction.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import com.ixbevia.coslove.mvp.capsule.comm.CommentListResult
import kotlinx.coroutines.flow.FlowCollector

class MapCommentPageListCollector(private val collector: FlowCollector<Unit>, private val viewModel: StoryCommentViewModel,private val isChangeSortType:Boolean) : FlowCollector<Pair<String, List<CapsuleComment>>> {
    override suspend fun emit(value: Pair<String, List<CapsuleComment>>) {
        viewModel.commentListLd.value = (CommentListResult.OnResult(value.first, isChangeSortType,value.second,false))
        // Unit is emitted only after commentListLd is set, so downstream code runs once the list
        // is published.
        collector.emit(Unit)
    }
}
