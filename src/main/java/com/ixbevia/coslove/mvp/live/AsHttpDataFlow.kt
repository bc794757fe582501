/*
 * Adapts an untyped upstream flow into red-packet detail responses: collecting it collects
 * unsafeTransform through an AsHttpDataCollector that is given the downstream collector and
 * asHttpDataGson.
 */
package com.ixbevia.coslove.mvp.live

import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AsHttpDataFlow(
    private val unsafeTransform: Flow<*>,
    private val asHttpDataGson: Flow<*>
) : Flow<BaseHttpData<RedPacketDetailBean>> {

    override suspend fun collect(collector: FlowCollector<BaseHttpData<RedPacketDetailBean>>) {
        unsafeTransform.collect(AsHttpDataCollector(collector, asHttpDataGson))
    }
}
