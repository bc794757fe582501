/*
 * Presents a flow of HTTP responses as a flow of plain strings: collecting it collects the source
 * through TrackVideoCallCheckCodeOnlyCollector, so failed responses end collection with an
 * exception.
 */
package com.ixbevia.coslove.mvp.videocall

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoCallingViewModelTrackVideoCallInlinedCheckCodeOnlyClosure(
    private val flow: Flow<BaseHttpData<String>>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(TrackVideoCallCheckCodeOnlyCollector(collector))
    }
}
