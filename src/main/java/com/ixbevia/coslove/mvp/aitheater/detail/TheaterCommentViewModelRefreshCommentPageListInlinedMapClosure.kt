/*
 * Nothing runs until collect is called; then each pair from source is published to the view
 * model's comment list by MapCommentPageListCollector, with isChangeSortType fixed at
 * construction.
 */
package com.ixbevia.coslove.mvp.aitheater.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将Flow<Pair<*, *>>转换为Flow<Unit>
 */
class TheaterCommentViewModelRefreshCommentPageListInlinedMapClosure(
    private val source: Flow<Pair<*, *>>,
    private val viewModel: TheaterCommentViewModel,
    private val isChangeSortType: Boolean
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(MapCommentPageListCollector(collector, viewModel, isChangeSortType))
    }

}
