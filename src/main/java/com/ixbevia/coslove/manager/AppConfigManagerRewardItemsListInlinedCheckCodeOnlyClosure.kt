/*
 * Unwraps BaseHttpData responses into their JSONObject payloads through CheckCodeCollector. A
 * failed response ends collection with an IllegalArgumentException instead of emitting anything.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AppConfigManagerRewardItemsListInlinedCheckCodeOnlyClosure(
    private val upstream: Flow<BaseHttpData<JSONObject>>
) : Flow<JSONObject> {
    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        upstream.collect(CheckCodeCollector(collector))
    }
}
