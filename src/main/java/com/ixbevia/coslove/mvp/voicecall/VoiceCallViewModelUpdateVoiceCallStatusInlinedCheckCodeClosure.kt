/*
 * Unwraps a flow of BaseHttpData<String> into its data strings. Each collect runs the upstream
 * through the code check, and a failed check throws and ends the collection.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VoiceCallViewModelUpdateVoiceCallStatusInlinedCheckCodeClosure(
    private val upstream: Flow<BaseHttpData<String>>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(UpdateVoiceCallStatusCheckCodeEmitter(collector))
    }
}
