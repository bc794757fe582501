/*
 * Wraps a flow of raw response strings as a flow of BaseHttpData<String>. Each collect subscribes
 * to the upstream and parses every string with fastjson first, falling back to Gson.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoiceCallViewModelUpdateVoiceCallStatusInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val fastJsonFlow: Flow<*>
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(UpdateVoiceCallStatusFastJsonEmitter(collector, fastJsonFlow))
    }
}
