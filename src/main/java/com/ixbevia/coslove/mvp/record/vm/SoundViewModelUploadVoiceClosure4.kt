/*
 * Emits one VoiceMaterials built from a bean that already holds an uploadId, with no network step.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.ixbevia.coslove.bean.VoiceEntityBean

import kotlinx.coroutines.flow.FlowCollector

internal class SoundViewModelUploadVoiceClosure4(private val bean: VoiceEntityBean) :
    suspend (FlowCollector<VoiceMaterials>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<VoiceMaterials>) {
        // The duration is divided by 1000 with truncation, so 2500 becomes 2 seconds; a null
        // uploadId throws before anything is emitted.
        collector.emit(
            VoiceMaterials(
                seconds = (bean.duration / 1000),
                url = bean.uploadId!!
            )
        )
    }
}
