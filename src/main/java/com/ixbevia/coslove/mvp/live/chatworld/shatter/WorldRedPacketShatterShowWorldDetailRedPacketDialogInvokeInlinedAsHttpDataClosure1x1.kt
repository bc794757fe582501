/*
 * A cold Flow: each call to collect starts a new collection of the upstream string flow. That
 * collection goes through an OpenRedPacketHttpDataCollector, so every string is parsed into
 * BaseHttpData<OpenRedPacketBean> before it reaches the caller's collector.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import com.ixbevia.coslove.bean.OpenRedPacketBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorldRedPacketShatterShowWorldDetailRedPacketDialogInvokeInlinedAsHttpDataClosure1x1(
    private val unsafeTransformSource: Flow<String>,
    private val asHttpDataSource: Flow<String>,
) : Flow<BaseHttpData<OpenRedPacketBean>> {
    /**
     * 收集
     *
     * @param collector FlowCollector<T> 数据流收集者
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<OpenRedPacketBean>>) {
        unsafeTransformSource.collect(
            OpenRedPacketHttpDataCollector<BaseHttpData<OpenRedPacketBean>>(
                collector,
                asHttpDataSource
            )
        )
    }
}
