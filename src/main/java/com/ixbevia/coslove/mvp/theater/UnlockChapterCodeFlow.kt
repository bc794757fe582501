/*
 * Wraps a flow of parsed responses so that every item goes through UnlockChapterCodeFilter, which
 * yields data strings.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 解锁章节业务码判断
 */
class UnlockChapterCodeFlow(
    private val upstream: Flow<BaseHttpData<String>>,
    private val noMoneyListener: () -> Unit,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // A fresh filter is made on each collect, so the flow stays cold and can be collected
        // again.
        upstream.collect(UnlockChapterCodeFilter(collector, noMoneyListener))
    }
}
