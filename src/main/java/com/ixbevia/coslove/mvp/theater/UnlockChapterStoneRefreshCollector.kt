/*
 * Turns each data string into a Unit signal after asking StoneInfoManager for fresh stone info;
 * the string itself is ignored.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.manager.StoneInfoManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * 解锁章节后刷新月亮石数量
 */
class UnlockChapterStoneRefreshCollector(
    private val collector: FlowCollector<Unit>,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        StoneInfoManager.requestStoneInfo()
        // Emitted only after requestStoneInfo returns.
        collector.emit(Unit)
    }
}
