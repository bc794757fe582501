/*
 * Same wrapper as the first AsHttpData closure, but it routes each string through
 * CreateVoiceCallGsonCollector, so Gson parses first and FastJson is the fallback; work starts
 * only when collected.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.ixbevia.coslove.bean.VoiceCallInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoiceCallViewModelCreateVoiceCallInlinedAsHttpDataClosure2(private val upstream: Flow<String>, private val source: Flow<String>) : Flow<BaseHttpData<VoiceCallInfo>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<VoiceCallInfo>>) {
        upstream.collect(CreateVoiceCallGsonCollector(collector, source))
    }
}
