/*
 * Logs each config JSONObject as formatted JSON under the AppConfigManager tag, then forwards the
 * same object unchanged.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

internal class AppConfigJsonCollector(private val collector: FlowCollector<JSONObject>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val json = value as JSONObject
        KLog.json(json.toJSONString(), "AppConfigManager", "全局配置")
        collector.emit(json)
    }
}
