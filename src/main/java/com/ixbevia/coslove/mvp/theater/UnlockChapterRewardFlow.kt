/*
 * Cold flow that runs each upstream signal through UnlockChapterRewardCollector, applying the
 * unlock updates for one chapter, view model and stone amount.
 */
package com.ixbevia.coslove.mvp.theater

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 章节解锁成功后的状态更新与埋点
 */
class UnlockChapterRewardFlow(
    private val upstream: Flow<Unit>,
    private val chapterId: String?,
    private val model: TheaterViewModel,
    private val amount: Int,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // A new collector is made for each collect; amount is used only as moonstone_number in the
        // report.
        upstream.collect(UnlockChapterRewardCollector(collector, chapterId, model, amount))
    }
}
