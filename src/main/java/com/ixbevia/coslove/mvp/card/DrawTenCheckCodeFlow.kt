/*
 * Wraps a flow of parsed responses so that collecting it yields only each response's data.
 * DrawTenCheckCodeCollector checks each item as it arrives, and its exception ends the collection.
 */
package com.ixbevia.coslove.mvp.card

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DrawTenCheckCodeFlow(
    private val unsafeTransformSource: Flow<BaseHttpData<JSONObject?>>
) : Flow<JSONObject?> {
    override suspend fun collect(collector: FlowCollector<JSONObject?>) {
        unsafeTransformSource.collect(DrawTenCheckCodeCollector(collector))
    }
}
