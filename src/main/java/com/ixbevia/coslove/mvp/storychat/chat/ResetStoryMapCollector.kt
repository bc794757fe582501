package com.ixbevia.coslove.mvp.storychat.chat

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes the reset story data to the view model and emits [Unit].
 */
class ResetStoryMapCollector<T>(
    private val collector: FlowCollector<Unit?>,
    private val viewModel: StoryChatSettingViewModel?
) : FlowCollector<T> {

    /**
     * value must be a JSONObject or null; null is still published.
     */
    override suspend fun emit(value: T) {
        value as JSONObject?
        KLog.i("StoryChatRoundManager", "--重启故事成功，刷新第一章信息--\n")
        // viewModel must be non-null here, or this throws before anything is emitted downstream.
        viewModel!!.resetStoryLd.value = value
        collector.emit(Unit)
    }
}
