/*
 * Lazily maps a BaseHttpData flow to its VoiceCallInfo payloads through
 * CreateVoiceCallCheckCodeCollector, so a failing code and msg pair reaches the collector as an
 * IllegalArgumentException.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.ixbevia.coslove.bean.VoiceCallInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoiceCallViewModelCreateVoiceCallInlinedCheckCodeClosure(
    private val upstream: Flow<BaseHttpData<VoiceCallInfo>>
) : Flow<VoiceCallInfo> {

    override suspend fun collect(collector: FlowCollector<VoiceCallInfo>) {
        upstream.collect(CreateVoiceCallCheckCodeCollector(collector))
    }
}
