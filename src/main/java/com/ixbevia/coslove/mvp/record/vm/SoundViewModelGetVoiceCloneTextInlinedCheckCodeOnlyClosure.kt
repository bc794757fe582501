/*
 * Turns a flow of BaseHttpData responses into a flow of their data payloads.
 * VoiceCloneCodeCollector checks each response, and its exception ends collection.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SoundViewModelGetVoiceCloneTextInlinedCheckCodeOnlyClosure(
        private val unsafeTransformFlow: Flow<BaseHttpData<JSONObject>>,
) : Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        unsafeTransformFlow
                .collect(VoiceCloneCodeCollector(collector))

    }

}
