/*
 * Publishes each ReWriteInfo to the view model: it clears showLoadingLd, stores the value, null
 * included, in reWriteLd, then emits Unit so the downstream sees that the item was handled.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.coslove.bean.ReWriteInfo
import kotlinx.coroutines.flow.FlowCollector

class ResendGroupMapCollector<T>(private val collector: FlowCollector<Unit>, private val viewModel: MsgReWriteViewModel):FlowCollector<T>{
    override suspend fun emit(value: T) {
        (value as ReWriteInfo?).also {
            viewModel.showLoadingLd.value = false
            viewModel.reWriteLd.value = it
            collector.emit(Unit)
        }

    }
}
