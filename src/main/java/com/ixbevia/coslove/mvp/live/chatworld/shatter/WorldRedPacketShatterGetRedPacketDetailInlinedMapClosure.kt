/*
 * Adapts a flow of RedPacketDetailBean into a Flow<Unit?> by running the optional onSuccess
 * callback for each bean through RedPacketDetailSuccessCollector, again on every collect.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.bean.RedPacketDetailBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorldRedPacketShatterGetRedPacketDetailInlinedMapClosure(
    private val source: Flow<RedPacketDetailBean>,
    private val onSuccess: ((RedPacketDetailBean) -> Unit)?
) : Flow<Unit?> {

    override suspend fun collect(collector: FlowCollector<Unit?>) {
        source.collect(
            RedPacketDetailSuccessCollector(collector, onSuccess)
        )
    }
}
