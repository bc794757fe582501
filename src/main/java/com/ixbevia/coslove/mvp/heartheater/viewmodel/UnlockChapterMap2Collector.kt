/*
 * Collector that drops each incoming value, fires a stone info request, and forwards one Unit.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.manager.StoneInfoManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * unlockChapter的flow算子实现
 * 发起查询StoneInfo的请求
 */
class UnlockChapterMap2Collector<T>(
    private val downstream: FlowCollector<Unit>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This runs before the emit, so downstream gets Unit only after requestStoneInfo returns.
        StoneInfoManager.requestStoneInfo()
        downstream.emit(Unit)
    }

}
