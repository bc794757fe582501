/*
 * Error handler for a string flow that only prints the stack trace and emits nothing to the
 * collector.
 */
package com.ixbevia.coslove.mvp.videocall

import kotlinx.coroutines.flow.FlowCollector

internal class VideoCallingViewModelTrackVideoCallClosure : suspend (FlowCollector<String>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, e: Throwable) {
        e.printStackTrace()
    }
}
