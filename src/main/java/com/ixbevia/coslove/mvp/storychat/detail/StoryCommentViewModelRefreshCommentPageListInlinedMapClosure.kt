/*
 * Turns the flow of string and comment-list pairs into a Unit flow via
 * MapCommentPageListCollector, passing the isChangeSortType flag unchanged into every list result.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryCommentViewModelRefreshCommentPageListInlinedMapClosure(private val flow: Flow<Pair<String,List<CapsuleComment>>>, private val viewModel: StoryCommentViewModel,private val isChangeSortType:Boolean) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(MapCommentPageListCollector(collector,viewModel,isChangeSortType))
    }
}
