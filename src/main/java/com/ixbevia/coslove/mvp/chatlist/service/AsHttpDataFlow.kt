/*
 * Adapts a flow of response strings into a flow of BaseHttpData by running the first constructor
 * flow through an AsHttpDataCollector each time this flow is collected.
 */
package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataFlow(
    private val thisUnsafeTransform: Flow<String>,
    private val thisAsHttpDataGson: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        // Nothing is read upstream until this flow is collected.
        thisUnsafeTransform.collect(
            AsHttpDataCollector(
                collector,
                thisAsHttpDataGson
            )
        )
    }
}
