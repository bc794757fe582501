/*
 * Passes each voice-clone JSON payload through VoiceCloneTextCollector, which stores settings and
 * text materials before forwarding the payload unchanged.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SoundViewModelGetVoiceCloneTextInlinedMapClosure(
        private val unsafeTransformFlow: Flow<JSONObject>,
        private val viewModel: SoundViewModel
) : Flow<JSONObject> {

    override suspend fun collect(collector: FlowCollector<JSONObject>) {
        unsafeTransformFlow
                .collect(VoiceCloneTextCollector(collector, viewModel))

    }

}
