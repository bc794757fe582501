/*
 * Cold flow that maps upstream strings to Unit signals through UnlockChapterStoneRefreshCollector,
 * which triggers one stone info refresh per item.
 */
package com.ixbevia.coslove.mvp.theater

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 解锁章节后刷新月亮石数量
 */
class UnlockChapterStoneRefreshFlow(
    private val upstream: Flow<String>,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collect wraps its own downstream collector.
        upstream.collect(UnlockChapterStoneRefreshCollector(collector))
    }
}
