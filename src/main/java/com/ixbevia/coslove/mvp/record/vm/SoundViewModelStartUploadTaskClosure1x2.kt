/*
 * Flow error handler that only prints the stack trace, emitting nothing to the collector.
 */
package com.ixbevia.coslove.mvp.record.vm

import kotlinx.coroutines.flow.FlowCollector

class SoundViewModelStartUploadTaskClosure1x2 : suspend (FlowCollector<VoiceMaterials>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<VoiceMaterials>, e: Throwable){
        e.printStackTrace()
    }
}
