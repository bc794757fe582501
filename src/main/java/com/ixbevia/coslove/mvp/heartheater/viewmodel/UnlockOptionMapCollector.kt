/*
 * Runs on each unlock response but ignores its JSON body: it asks StoneInfoManager to refresh
 * stone info, publishes the position and option on unlockOptionLd, then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.manager.StoneInfoManager

import kotlinx.coroutines.flow.FlowCollector

class UnlockOptionMapCollector(
    private val collector: FlowCollector<Unit>,
    private val model: MomentsTheaterDetailViewModel,
    private val position: Int,
    private val option: OptionBean
) : FlowCollector<JSONObject?> {
    override suspend fun emit(value: JSONObject?) {
        StoneInfoManager.requestStoneInfo()
        model.unlockOptionLd.value = Pair(position, option)
        collector.emit(Unit)
    }
}
