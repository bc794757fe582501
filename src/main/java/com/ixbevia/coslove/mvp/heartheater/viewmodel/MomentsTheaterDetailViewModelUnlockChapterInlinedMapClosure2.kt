/*
 * Wraps a String flow so that each upstream value triggers a stone info request and then one Unit
 * downstream, through UnlockChapterMap2Collector.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MomentsTheaterDetailViewModelUnlockChapterInlinedMapClosure2(downstream: Flow<String>) : Flow<Unit> {
    private val source: Flow<String> = downstream

    override suspend fun collect(
        collector: FlowCollector<Unit>,
    ) {
        source.collect(
            UnlockChapterMap2Collector(collector)
        )
    }
}
