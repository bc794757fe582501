/*
 * Writes the JSON text of each object to KLog, tagged AppConfigManager with a label that carries
 * source. The same object is then forwarded downstream after logging.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

class LogGiftListCollector<T>(
    private val downstream: FlowCollector<JSONObject>,
    private val source: String
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = value as JSONObject
        KLog.json(json.toJSONString(), "AppConfigManager", "礼物列表 source=$source")
        downstream.emit(json)
    }
}
