/*
 * For each rewrite result, turns the view model's loading flag off and stores the result, then
 * emits Unit, so downstream runs after both values are set.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.coslove.bean.ReWriteInfo
import kotlinx.coroutines.flow.FlowCollector

internal class ReWriteMsgsMappedCollector(val downstream:FlowCollector<Unit>,val model: MsgReWriteViewModel) : FlowCollector<ReWriteInfo> {

    override suspend fun emit(value: ReWriteInfo) {
        model.run {
            showLoadingLd.value=false
            reWriteLd.value=value
            downstream.emit(Unit)
        }
    }
}
