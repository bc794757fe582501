/*
 * Turns a flow of rewrite results into a Unit flow; collecting it pushes each result into the
 * given view model as a side effect.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.coslove.bean.ReWriteInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ReWriteMsgsMappedFlow(val source:Flow<ReWriteInfo>,val model:MsgReWriteViewModel) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(ReWriteMsgsMappedCollector(collector,model))
    }
}
