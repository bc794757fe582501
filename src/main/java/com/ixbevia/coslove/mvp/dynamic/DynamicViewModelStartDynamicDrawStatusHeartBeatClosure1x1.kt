/*
 * Runs the heartbeat flow body, emitting 1 after every wait of model.second seconds in an endless
 * loop that ends only when the collecting coroutine is cancelled.
 */
package com.ixbevia.coslove.mvp.dynamic

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class DynamicViewModelStartDynamicDrawStatusHeartBeatClosure1x1(private val model: DynamicViewModel) :
    suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        //每隔 second 发一个心跳
        while (true) {
            // model.second is read again on each round, so a value of 5 gives a 5000 ms wait.
            delay(model.second.toLong() * 1 * 1000)
            collector.emit(1)
        }
    }
}
