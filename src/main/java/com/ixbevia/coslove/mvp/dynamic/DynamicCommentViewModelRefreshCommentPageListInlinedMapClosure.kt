/*
 * Wraps an upstream flow as a Flow<Unit>; collecting it collects the upstream and passes every
 * value through RefreshCommentPageListMapCollector.
 */
package com.ixbevia.coslove.mvp.dynamic

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicCommentViewModelRefreshCommentPageListInlinedMapClosure(
    private val flow: Flow<Any>,
    private val viewModel: DynamicCommentViewModel,
    private val isChangeSortType: Boolean,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // The upstream runs only when this flow is collected.
        flow.collect(RefreshCommentPageListMapCollector<Any>(collector, viewModel, isChangeSortType))
    }
}
