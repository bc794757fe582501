/*
 * Collects heartbeat ticks, ignores each tick's value, and calls queryDynamicDrawStatus with the
 * stored dynamicId and callback once per tick.
 */
package com.ixbevia.coslove.mvp.dynamic

import kotlinx.coroutines.flow.FlowCollector

/**
 * 每次心跳查询一次动态状态
 */
internal class DynamicViewModelStartDynamicDrawStatusHeartBeatClosure1x2(
    private val model: DynamicViewModel,
    private val dynamicId: String,
    private val callback: (result: DynamicUnlock) -> Unit
) : FlowCollector<@JvmSuppressWildcards Int> {
    override suspend fun emit(value: Int) {
        model.queryDynamicDrawStatus(dynamicId, callback)
    }

}
