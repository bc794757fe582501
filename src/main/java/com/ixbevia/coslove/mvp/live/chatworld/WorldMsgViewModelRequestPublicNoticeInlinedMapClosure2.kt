/*
 * Each collect passes upstream values through a NoticeLdCollector, which stores each GroupNotice
 * in the given view model and emits Unit.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorldMsgViewModelRequestPublicNoticeInlinedMapClosure2(
    private val upstream: Flow<Any?>,
    private val model: WorldMsgViewModel
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(NoticeLdCollector(collector, model))
    }
}
