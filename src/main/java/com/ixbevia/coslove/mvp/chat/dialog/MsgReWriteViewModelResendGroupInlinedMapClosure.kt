/*
 * Collects ReWriteInfo values through ResendGroupMapCollector, which writes each one into the view
 * model and emits Unit in its place.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.coslove.bean.ReWriteInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MsgReWriteViewModelResendGroupInlinedMapClosure(private val upstream:Flow<ReWriteInfo?>,private val viewModel: MsgReWriteViewModel):Flow<Unit>{
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(ResendGroupMapCollector(collector,viewModel))
    }
}
