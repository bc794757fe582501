/*
 * Last mapping stage: each uploaded url becomes a VoiceMaterials, and
 * UploadVoiceMaterialsCollector also stores the url on the shared bean as its uploadId.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.ixbevia.coslove.bean.VoiceEntityBean

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SoundViewModelUploadVoiceInlinedMapClosure2(
    private val flow: Flow<String>,
    private val bean: VoiceEntityBean
) : Flow<VoiceMaterials> {
    override suspend fun collect(collector: FlowCollector<VoiceMaterials>) {
        flow.collect(UploadVoiceMaterialsCollector(collector, bean))
    }
}
