/*
 * Exposes the FastJSON-first parse as a flow: each collect call collects the string upstream again
 * through a new NovelDetailFastJsonCollector, whose output can feed NovelDetailCheckedFlow.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NovelDetailFastJsonFlow(
    private val upstream: Flow<String>,
    private val asHttpDataFastJson: Flow<*>
) : Flow<BaseHttpData<NovelDetail>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<NovelDetail>>) {
        upstream.collect(
            NovelDetailFastJsonCollector(
                collector,
                asHttpDataFastJson
            )
        )
    }
}
