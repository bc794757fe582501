/*
 * Wraps a Unit flow so that each upstream value publishes the fixed amount and chapter id to the
 * view model's unlockChapterLd, then passes one Unit on.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MomentsTheaterDetailViewModelUnlockChapterInlinedMapClosure3(
    downstream: Flow<Unit>,
    private val viewModel: MomentsTheaterDetailViewModel,
    private val amount: Int,
    private val chapterId: String?,
) : Flow<Unit> {
    private val source: Flow<Unit> = downstream

    override suspend fun collect(
        collector: FlowCollector<Unit>,
    ) {
        // Each collect call builds a new collector and collects the source again, reusing the same
        // amount and chapterId.
        source.collect(
            UnlockChapterMap3Collector(collector, viewModel, amount, chapterId)
        )
    }

}
