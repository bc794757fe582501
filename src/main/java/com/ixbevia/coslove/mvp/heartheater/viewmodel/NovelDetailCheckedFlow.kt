/*
 * Validates parsed responses: each collect call routes the upstream through a new
 * NovelDetailCheckedCollector, so the collector receives only payloads whose response passed the
 * success check.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NovelDetailCheckedFlow(
    private val upstream: Flow<BaseHttpData<NovelDetail>>
) : Flow<NovelDetail> {
    override suspend fun collect(collector: FlowCollector<NovelDetail>) {
        upstream.collect(NovelDetailCheckedCollector(collector))
    }
}
