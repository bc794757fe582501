/*
 * Lazily turns VoiceCallInfo values into Unit by running CreateVoiceCallMapCollector, which sets
 * up the call on the view model; each collection repeats that setup for every upstream item.
 */
package com.ixbevia.coslove.mvp.voicecall

import android.content.Context
import com.ixbevia.coslove.bean.VoiceCallInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoiceCallViewModelCreateVoiceCallInlinedMapClosure(
    private val upstream: Flow<VoiceCallInfo>,
    private val viewModel: VoiceCallViewModel,
    private val context: Context,
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(CreateVoiceCallMapCollector(collector, viewModel, context))
    }
}
