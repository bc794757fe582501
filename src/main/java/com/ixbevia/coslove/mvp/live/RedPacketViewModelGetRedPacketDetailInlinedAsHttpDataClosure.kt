/*
 * Turns each raw response string from upstream into a BaseHttpData of RedPacketDetailBean by
 * collecting it through RedPacketDetailFastJsonCollector, which tries FastJson first and Gson
 * second.
 */
package com.ixbevia.coslove.mvp.live

import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RedPacketViewModelGetRedPacketDetailInlinedAsHttpDataClosure(
    private val upstream: Flow<String>,
    private val asHttpDataFastJsonFlow: Flow<*>?
) : Flow<BaseHttpData<RedPacketDetailBean?>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<RedPacketDetailBean?>>) {
        upstream.collect(RedPacketDetailFastJsonCollector(collector, asHttpDataFastJsonFlow))
    }
}
