/*
 * Exposes a flow of raw JSON strings as a flow of parsed envelopes, parsing with Gson first.
 * Nothing runs until collect. Each collect collects source again and routes every string through a
 * new RedPacketDetailGsonCollector.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorldRedPacketShatterGetRedPacketDetailInlinedAsHttpDataClosure2(
    private val source: Flow<String>,
    private val gsonFlow: Flow<String>
) : Flow<BaseHttpData<RedPacketDetailBean>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<RedPacketDetailBean>>) {
        source.collect(
            RedPacketDetailGsonCollector(collector, gsonFlow)
        )
    }
}
