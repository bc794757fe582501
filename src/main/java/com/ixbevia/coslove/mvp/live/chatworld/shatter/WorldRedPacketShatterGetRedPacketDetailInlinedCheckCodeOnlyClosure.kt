/*
 * Turns a flow of envelopes into a flow of bare RedPacketDetailBean values by checking each one
 * through RedPacketDetailCheckedCollector. The first unsuccessful envelope throws, which stops
 * collection of source and propagates out of collect.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorldRedPacketShatterGetRedPacketDetailInlinedCheckCodeOnlyClosure(
    private val source: Flow<BaseHttpData<RedPacketDetailBean>>
) : Flow<RedPacketDetailBean> {

    override suspend fun collect(collector: FlowCollector<RedPacketDetailBean>) {
        source.collect(
            RedPacketDetailCheckedCollector(collector)
        )
    }
}
