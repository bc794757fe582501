/*
 * Turns a stream of raw response wrappers into a stream of result events by routing each item
 * through CodeOnlyCollector, so a failed code stops the collection.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.lib.common.bean.BaseHttpData
import com.ixbevia.coslove.bean.SocketGenImageResultEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 包装上游 Flow：成功时下发 `data`，业务码非 0 且 msg 并非"成功"时抛出携带原始 msg 的异常。
 */
internal class CodeOnlyFlow(
    private val upstream: Flow<BaseHttpData<SocketGenImageResultEvent>>,
) : Flow<SocketGenImageResultEvent> {
    override suspend fun collect(collector: FlowCollector<SocketGenImageResultEvent>) {
        // A new CodeOnlyCollector is made for each collect call and wraps that call's collector.
        upstream.collect(CodeOnlyCollector(collector))
    }
}
