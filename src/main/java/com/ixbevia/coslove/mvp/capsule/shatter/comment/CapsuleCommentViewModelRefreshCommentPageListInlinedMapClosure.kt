/*
 * Wraps a flow of pairs, each a string and a list of comments. Collecting it pushes each list into
 * the view model's list LiveData through RefreshPageListMapCollector, then emits Unit.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CapsuleCommentViewModelRefreshCommentPageListInlinedMapClosure(
    private val sourceFlow: Flow<Pair<String, List<CapsuleComment>>>,
    private val viewModel: CapsuleCommentViewModel,
    private val isChangeSortType: Boolean
)
    :Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        sourceFlow.collect(
            RefreshPageListMapCollector(collector, viewModel, isChangeSortType)
        )
    }

}
