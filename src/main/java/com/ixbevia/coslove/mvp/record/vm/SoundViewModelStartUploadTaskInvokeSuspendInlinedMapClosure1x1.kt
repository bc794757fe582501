/*
 * Turns a flow of upload-task result objects into a flow of integer training statuses; each
 * collect wraps the downstream collector in a fresh StartUploadTaskMapCollector bound to the same
 * view model, type and voices.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.VoiceEntityBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SoundViewModelStartUploadTaskInvokeSuspendInlinedMapClosure1x1(
    private val upstream: Flow<JSONObject>,
    private val viewModel: SoundViewModel,
    private val type: Int,
    private val voices: List<VoiceEntityBean>
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(
            StartUploadTaskMapCollector(
                collector,
                viewModel,
                type,
                voices
            )
        )
    }
}
