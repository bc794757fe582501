/*
 * Passes each RedPacketDetailBean to an optional success callback and emits the callback's Unit
 * result downstream, so collecting the flow runs the callback once per bean.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.bean.RedPacketDetailBean
import kotlinx.coroutines.flow.FlowCollector

class RedPacketDetailSuccessCollector<T>(
    private val downstream: FlowCollector<Unit?>,
    private val onSuccess: ((RedPacketDetailBean) -> Unit)?
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val result = value as RedPacketDetailBean
        // Emits null when no callback is set
        downstream.emit(onSuccess?.invoke(result))
    }
}
