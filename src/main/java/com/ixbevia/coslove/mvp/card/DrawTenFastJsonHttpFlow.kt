/*
 * Turns a flow of raw strings into a flow of BaseHttpData by collecting unsafeTransformSource
 * through DrawTenAsHttpDataFastJsonCollector, which wraps the given collector.
 */
package com.ixbevia.coslove.mvp.card

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DrawTenFastJsonHttpFlow(
    private val unsafeTransformSource: Flow<String>,
    private val asHttpDataSource: Flow<String>
) : Flow<BaseHttpData<JSONObject?>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject?>>) {
        // Only unsafeTransformSource is collected here. asHttpDataSource is just handed on to the
        // collector.
        unsafeTransformSource.collect(
            DrawTenAsHttpDataFastJsonCollector(
                collector,
                asHttpDataSource
            )
        )
    }
}
