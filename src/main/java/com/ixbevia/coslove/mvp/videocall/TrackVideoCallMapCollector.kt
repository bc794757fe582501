/*
 * Turns each incoming string into Unit, first posting a refresh event on the event bus; the
 * string's content is never read.
 */
package com.ixbevia.coslove.mvp.videocall

import com.ixbevia.coslove.utils.kt.eventBus
import kotlinx.coroutines.flow.FlowCollector

class TrackVideoCallMapCollector(private val collector: FlowCollector<Unit>) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        "KEY_REFRESH_VIDEO_RAD_DOT".eventBus("")
        collector.emit(Unit)
    }
}
