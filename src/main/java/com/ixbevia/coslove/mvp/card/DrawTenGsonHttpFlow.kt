/*
 * Turns a flow of raw response strings into a flow of BaseHttpData. Collecting it runs
 * unsafeTransformSource through DrawTenGsonHttpCollector, which parses each string and emits the
 * result.
 */
package com.ixbevia.coslove.mvp.card

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DrawTenGsonHttpFlow(
    private val unsafeTransformSource: Flow<String>,
    private val asHttpDataSource: Flow<String>
) : Flow<BaseHttpData<JSONObject?>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject?>>) {
        // asHttpDataSource is not collected here and is only passed to the collector.
        unsafeTransformSource.collect(
            DrawTenGsonHttpCollector(
                collector,
                asHttpDataSource
            )
        )
    }
}
