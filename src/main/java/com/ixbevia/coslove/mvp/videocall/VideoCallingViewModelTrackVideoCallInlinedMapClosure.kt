/*
 * Presents a string flow as a Unit flow; collecting it collects the source through
 * TrackVideoCallMapCollector, which posts a refresh event per item.
 */
package com.ixbevia.coslove.mvp.videocall

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoCallingViewModelTrackVideoCallInlinedMapClosure(private val flow: Flow<String>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(TrackVideoCallMapCollector(collector))
    }
}
