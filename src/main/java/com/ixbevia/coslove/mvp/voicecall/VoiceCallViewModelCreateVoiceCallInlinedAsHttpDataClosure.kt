/*
 * Wraps a string flow so that collecting it parses each element into BaseHttpData through
 * CreateVoiceCallFastJsonCollector, FastJson first with a Gson fallback, and nothing runs until
 * collect is called.
 */
package com.ixbevia.coslove.mvp.voicecall

import com.ixbevia.coslove.bean.VoiceCallInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VoiceCallViewModelCreateVoiceCallInlinedAsHttpDataClosure(private val upstream: Flow<String>, private val source: Flow<String>) : Flow<BaseHttpData<VoiceCallInfo>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<VoiceCallInfo>>) {
        upstream.collect(CreateVoiceCallFastJsonCollector(collector, source))
    }
}
