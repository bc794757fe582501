/*
 * Does the same string-to-BaseHttpData adaptation, but each string passes through
 * GsonHttpDataCollector, so Gson is tried before fastjson. Nothing is parsed until collection
 * starts.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppConfigManagerRewardItemsListInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val flow: Flow<*>
) : Flow<BaseHttpData<JSONObject>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        upstream.collect(GsonHttpDataCollector(collector, flow))
    }
}
