/*
 * Works like the fastjson-first adapter, but wraps the collector in GsonHttpDataCollector, so each
 * response string is tried with Gson before fastjson while collection runs.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TheaterViewModelNovelDetailInvokeSuspendInlinedAsHttpDataClosure1x2(
    private val upstream: Flow<String>,
    private val cancelable: Flow<*>
) : Flow<BaseHttpData<NovelDetail>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<NovelDetail>>) {
        upstream.collect(GsonHttpDataCollector(collector, cancelable))
    }
}
