/*
 * Adapts a flow of raw response strings into a flow of BaseHttpData<NovelDetail>. Each collect
 * wraps the caller's collector in FastJsonHttpDataCollector, so strings are decoded only while
 * collection runs.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用fastjson转化json数据，失败时改用gson
 */
class TheaterViewModelNovelDetailInvokeSuspendInlinedAsHttpDataClosure1x1(
    private val upstream: Flow<String>,
    private val cancelable: Flow<*>
) : Flow<BaseHttpData<NovelDetail>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<NovelDetail>>) {
        upstream.collect(FastJsonHttpDataCollector(collector, cancelable))
    }
}
