/*
 * A cold wrapper: each collect runs the upstream string flow again through a new
 * UpdateVoiceCallStatusGsonEmitter built with gsonFlow.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Parses each start-voice-chat response with Gson first.
 */
class VoiceCallViewModelStartVoiceChatInvokeSuspendInlinedAsHttpDataClosure1x2x2(
    private val upstream: Flow<String>,
    private val gsonFlow: Flow<*>
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        // The downstream collector only receives what the emitter passes on.
        upstream.collect(UpdateVoiceCallStatusGsonEmitter(collector, gsonFlow))
    }
}
