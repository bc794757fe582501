/*
 * Turns a flow of raw response strings into a flow of BaseHttpData wrappers. It collects the
 * upstream with VoiceCloneHttpDataCollector, which parses each string and emits the result
 * downstream.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SoundViewModelGetVoiceCloneTextInlinedAsHttpDataClosure2(
        private val unsafeTransformFlow: Flow<String>,
        private val asHttpDataGsonFlow: Flow<String>
) : Flow<BaseHttpData<JSONObject>> {

    /**
     * Like any cold flow, the upstream runs only when a downstream collector calls this.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) {
        unsafeTransformFlow
                .collect(VoiceCloneHttpDataCollector(collector, asHttpDataGsonFlow))

    }

}
