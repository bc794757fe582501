/*
 * Wraps a flow of (total, comments) pairs as a Flow<Unit>. On each collection it runs the upstream
 * through a LoadMoreCommentsCollector, which writes every page to commentListLd as a load-more
 * result.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.CapsuleComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadMoreCommentsMap(
    private val upstream: Flow<Pair<String, List<CapsuleComment>>>,
    private val viewModel: DynamicCommentViewModel,
    private val isChangeSortType: Boolean
) : Flow<Unit> {

    /**
     * A new collector is built for each collection, so separate collectors each drive their own
     * upstream run.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            LoadMoreCommentsCollector(
                collector = collector,
                viewModel = viewModel,
                isChangeSortType = isChangeSortType
            )
        )
    }
}
