/*
 * Handles each upstream value as an IntimacyInfo: stores it in the view model's intimacyLd, ends
 * the callback with it, posts a bottom-bar refresh event, then passes one Unit downstream.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.IntimacyInfo
import com.ixbevia.coslove.bean.RefreshBottomBarEvent
import com.ixbevia.coslove.callback.IntimacyCallBack

import kotlinx.coroutines.flow.FlowCollector

class IntimacyMapCollector2(
    private val collector: FlowCollector<Unit>,
    private val model: IntimacyViewModel,
    private val back: IntimacyCallBack?
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value type throws a ClassCastException here.
        val intimacyInfo = value as IntimacyInfo
        model.intimacyLd.value = intimacyInfo
        back?.onEnd(intimacyInfo)
        EventBusUtils.post(RefreshBottomBarEvent())
        collector.emit(Unit)
    }
}
