/*
 * Unwraps a flow of BaseHttpData<String> into its data strings. Each collect passes every item
 * through the code check, which throws when the check fails.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VoiceCallViewModelStopVoiceChatInlinedCheckCodeClosure(
    private val upstream: Flow<BaseHttpData<String>>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(StopVoiceChatCheckCodeEmitter(collector))
    }
}
