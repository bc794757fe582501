/*
 * For each Unit from upstream, logs, asks the view model to move to the next conversation, and
 * only then forwards Unit downstream.
 */
package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class JumpNextCollector(
    private val unsafeFlow: FlowCollector<Unit>,
    private val viewModel: TheaterViewModel
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        KLog.i("TheaterViewModel", "jumpNextConversation from updateNickName")
        viewModel.jumpNextConversation()
        unsafeFlow.emit(Unit)
    }
}
