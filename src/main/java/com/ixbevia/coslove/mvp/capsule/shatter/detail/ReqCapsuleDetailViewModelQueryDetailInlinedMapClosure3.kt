/*
 * Maps a flow of detail pairs into a Unit flow; each collect wraps the caller's collector in a
 * fresh QueryDetailMapCollector, so routing happens per pair as upstream emits.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.detail

import com.ixbevia.coslove.bean.CapsuleDetail
import com.ixbevia.coslove.bean.DetailCommon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 拿到胶囊详情
 */
class ReqCapsuleDetailViewModelQueryDetailInlinedMapClosure3(
    private val dataFlow: Flow<Pair<DetailCommon, CapsuleDetail>>,
    private val viewModel: ReqCapsuleDetailViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        dataFlow.collect(QueryDetailMapCollector(collector, viewModel))
    }
}
