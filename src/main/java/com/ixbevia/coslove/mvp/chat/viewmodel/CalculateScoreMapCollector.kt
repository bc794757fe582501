/*
 * Hands the "score" field of each JSONObject to a callback and then signals completion of that
 * item downstream.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

class CalculateScoreMapCollector(
    private val collector: FlowCollector<Unit>,
    private val callback: (Int) -> Unit
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        // When "score" is missing, getIntValue passes 0. The callback runs before Unit is emitted.
        callback(value.getIntValue("score"))
        collector.emit(Unit)
    }

}
