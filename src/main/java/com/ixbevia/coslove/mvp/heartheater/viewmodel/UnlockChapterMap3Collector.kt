/*
 * Collector that ignores the incoming value, sets unlockChapterLd from the fixed amount and
 * chapter id, and then forwards one Unit.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * 通知章节解锁（金额与章节id）
 */
class UnlockChapterMap3Collector<T>(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: MomentsTheaterDetailViewModel,
    private val amount: Int,
    private val chapterId: String?,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null chapterId is sent as an empty string, so the pair's second element is never null.
        viewModel.unlockChapterLd.value = Pair(amount, chapterId ?: "")
        downstream.emit(Unit)
    }

}
