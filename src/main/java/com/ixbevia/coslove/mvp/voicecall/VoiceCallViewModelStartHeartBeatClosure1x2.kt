/*
 * The emitted value is ignored; emit calls model.reportBeat, so each tick runs in the collecting
 * coroutine.
 */
package com.ixbevia.coslove.mvp.voicecall

import kotlinx.coroutines.flow.FlowCollector

/**
 * 每次心跳发一次业务心跳
 */
internal class VoiceCallViewModelStartHeartBeatClosure1x2(private val model: VoiceCallViewModel) :
    FlowCollector<@JvmSuppressWildcards Int> {
    override suspend fun emit(value: Int) {
        model.reportBeat()
    }
}
