/*
 * Logs each config object as JSON text under the AppConfigManager tag, then passes it downstream
 * unchanged.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

class GenConfigLogCollector(
    private val collector: FlowCollector<JSONObject>
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        KLog.i("AppConfigManager", value.toJSONString())
        collector.emit(value)
    }
}
