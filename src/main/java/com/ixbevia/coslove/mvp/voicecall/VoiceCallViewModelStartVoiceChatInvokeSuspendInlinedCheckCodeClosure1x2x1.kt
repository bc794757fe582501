package com.ixbevia.coslove.mvp.voicecall

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps the start-voice-chat response data, failing when the code is not successful.
 */
internal class VoiceCallViewModelStartVoiceChatInvokeSuspendInlinedCheckCodeClosure1x2x1(
    private val upstream: Flow<BaseHttpData<String>>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // A non-success code fails the flow here, so downstream collectors receive data only from
        // successful responses.
        upstream.collect(UpdateVoiceCallStatusCheckCodeEmitter(collector))
    }
}
