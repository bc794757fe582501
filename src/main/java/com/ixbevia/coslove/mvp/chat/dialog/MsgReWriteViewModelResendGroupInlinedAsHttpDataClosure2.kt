/*
 * Adapts a flow of raw JSON strings into a flow of BaseHttpData<ReWriteInfo>: collecting it
 * collects the upstream through a ResendGroupHttpDataCollector, which parses each string and
 * passes the result to the downstream collector.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.coslove.bean.ReWriteInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MsgReWriteViewModelResendGroupInlinedAsHttpDataClosure2(private val upstream: Flow<String>, private val asHttpDataGsonFlow: Flow<*>) :
    Flow<BaseHttpData<ReWriteInfo>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<ReWriteInfo>>) {
        upstream.collect(
            ResendGroupHttpDataCollector(
                collector,
                asHttpDataGsonFlow
            )
        )
    }
}
