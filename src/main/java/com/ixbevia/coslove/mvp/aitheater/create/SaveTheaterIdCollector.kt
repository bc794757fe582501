/*
 * Casts each value to JSONObject and emits its "id" string, so {"id":"7"} gives "7" and an absent
 * or null id gives "".
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

class SaveTheaterIdCollector<T>(private val collector: FlowCollector<String>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val item = value as JSONObject
        collector.emit(item.getString("id")?: "")
    }
}
