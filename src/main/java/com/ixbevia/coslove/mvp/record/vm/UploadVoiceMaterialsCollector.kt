/*
 * Turns each uploaded url into a VoiceMaterials and records the url on the bean the collector was
 * built with.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.ixbevia.coslove.bean.VoiceEntityBean

import kotlinx.coroutines.flow.FlowCollector

class UploadVoiceMaterialsCollector(
    private val collector: FlowCollector<VoiceMaterials>,
    private val bean: VoiceEntityBean
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The url is stored before emitting, so the bean already holds it when downstream code
        // runs. It is overwritten for each value received.
        bean.uploadId = value
        collector.emit(
            VoiceMaterials(
                bean.duration / 1000,
                value
            )
        )
    }
}
