/*
 * Emits 1 after every wait of model.second seconds, forever, until the collecting coroutine is
 * cancelled.
 */
package com.ixbevia.coslove.mvp.voicecall

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class VoiceCallViewModelStartHeartBeatClosure1x1(private val model: VoiceCallViewModel) :
    suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        //每隔 second 发一个心跳
        while (true) {
            // second is read again on each pass: 5 waits 5000 ms.
            delay(model.second.toLong() * 1000)
            collector.emit(1)
        }
    }
}
