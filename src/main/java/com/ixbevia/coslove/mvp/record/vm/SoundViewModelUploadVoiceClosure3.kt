/*
 * Handles a failure in the voice-materials flow by printing the throwable's stack trace and
 * emitting nothing to the collector.
 */
package com.ixbevia.coslove.mvp.record.vm

import kotlinx.coroutines.flow.FlowCollector

internal class SoundViewModelUploadVoiceClosure3 : suspend (FlowCollector<VoiceMaterials>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<VoiceMaterials>,
        e: Throwable
    ) {
        e.printStackTrace()
    }
}
