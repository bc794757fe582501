/*
 * Handles each parsed (images, status) pair: status 3 first stops the view model's heartbeat, then
 * the callback receives UnlockSuccess with the images and status, and Unit is passed downstream.
 */
package com.ixbevia.coslove.mvp.dynamic

import com.ixbevia.coslove.bean.DynamicImage
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

class DynamicDrawStatusResultCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val model: DynamicViewModel,
    private val callback: (result: DynamicUnlock) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Pair<List<DynamicImage>, Int>

        if (value.second == 3) {
            model.stopDynamicDrawStatusHeartBeat(2)
        }

        KLog.i("DynamicManager", "查状态-成功 状态=${value.second} images=${value.first}")
        callback(DynamicUnlock.UnlockSuccess(value.first, value.second))
        collector.emit(Unit)
    }

}
