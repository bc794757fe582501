/*
 * Turns a flow of BaseHttpData<ReWriteInfo> responses into a flow of their data payloads by
 * collecting the upstream through ResendGroupCodeCheckCollector, which throws on a failed response
 * instead of emitting.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.coslove.bean.ReWriteInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MsgReWriteViewModelResendGroupInlinedCheckCodeOnlyClosure(private val upstream: Flow<BaseHttpData<ReWriteInfo>?>) :
    Flow<ReWriteInfo?> {
    override suspend fun collect(collector: FlowCollector<ReWriteInfo?>) {
        upstream.collect(
            ResendGroupCodeCheckCollector(
                collector
            )
        )
    }
}
