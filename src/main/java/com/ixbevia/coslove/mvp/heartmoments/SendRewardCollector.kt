/*
 * Handles each reward response from the source flow without reading its JSON content. It asks
 * StoneInfoManager to request stone info, sets rewardLd to true and then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.heartmoments

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.StoneInfoManager

import kotlinx.coroutines.flow.FlowCollector

class SendRewardCollector(
    private val downstream: FlowCollector<Unit>,
    private val model: HeartMomentsViewModel,
) : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        StoneInfoManager.requestStoneInfo()
        model.rewardLd.value = true
        downstream.emit(Unit)
    }
}
