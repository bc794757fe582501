/*
 * Turns a flow of BaseHttpData<JSONObject> into a JSONObject flow by collecting the source through
 * a CheckCodeCollector that wraps the downstream collector.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppConfigCodeOnlyFlow(private val source: Flow<BaseHttpData<JSONObject>>) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        source.collect(CheckCodeCollector(collector))
    }
}
