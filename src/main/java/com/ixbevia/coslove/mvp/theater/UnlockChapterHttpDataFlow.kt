/*
 * Turns a raw string flow into parsed responses by collecting upstream through
 * UnlockChapterGsonCollector, which is handed the downstream collector and gsonSource.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 解锁章节响应解析
 */
class UnlockChapterHttpDataFlow(
    private val upstream: Flow<String>,
    private val gsonSource: Flow<String>,
) : Flow<BaseHttpData<String>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        // Each collect builds its own collector, so the flow stays cold.
        upstream.collect(UnlockChapterGsonCollector(collector, gsonSource))
    }
}
