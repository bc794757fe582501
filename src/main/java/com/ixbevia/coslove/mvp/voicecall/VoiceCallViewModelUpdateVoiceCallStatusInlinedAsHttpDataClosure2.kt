/*
 * Wraps a flow of raw response strings as a flow of BaseHttpData<String>. Each collect subscribes
 * to the upstream and parses every string with Gson first, falling back to fastjson.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoiceCallViewModelUpdateVoiceCallStatusInlinedAsHttpDataClosure2(
    private val upstream: Flow<String>,
    private val gsonFlow: Flow<*>
) : Flow<BaseHttpData<String>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<String>>) {
        upstream.collect(UpdateVoiceCallStatusGsonEmitter(collector, gsonFlow))
    }
}
