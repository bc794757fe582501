/*
 * Wraps a flow of JSON strings so that each collect runs the upstream once and sends every parsed
 * response to the caller's collector through a new AsHttpDataCollector.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.bean.OpenRedPacketBean
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 映射成响应信息
 */
class WorldRedPacketShatterShowWorldDetailRedPacketDialogInvokeInlinedAsHttpDataClosure1x2(
    private val upstream: Flow<String>,
    private val source: Flow<String>,
) : Flow<BaseHttpData<OpenRedPacketBean>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<OpenRedPacketBean>>) {
        upstream.collect(AsHttpDataCollector(collector, source))
    }
}
