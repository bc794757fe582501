/*
 * Wraps a NovelUrgeInfo flow so each item is stamped with the isUpdate flag, published to the view
 * model's urgeLd, and then signalled downstream as Unit.
 */
package com.ixbevia.coslove.mvp.heartmoments

import com.ixbevia.coslove.bean.NovelUrgeInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HeartMomentsViewModelNovelUrgeInfoInlinedMapClosure(
    private val source: Flow<NovelUrgeInfo>,
    private val isUpdate: Boolean,
    private val viewModel: HeartMomentsViewModel
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect { urgeInfo ->
            urgeInfo.isUpdate = isUpdate
            viewModel.urgeLd.value = urgeInfo
            collector.emit(Unit)
        }
    }
}
