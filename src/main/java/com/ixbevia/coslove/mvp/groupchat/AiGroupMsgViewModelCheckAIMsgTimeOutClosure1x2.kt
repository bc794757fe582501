package com.ixbevia.coslove.mvp.groupchat

import kotlinx.coroutines.flow.FlowCollector

/**
 * A tick of the 30-second timer means the AI reply did not come in time: the timeout is posted
 * once and the timer stops.
 */
internal class AiGroupMsgViewModelCheckAIMsgTimeOutClosure1x2(
    private val viewModel: AiGroupMsgViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The tick's value is ignored. postValue lets this run off the main thread.
        viewModel.aiMsgTimeOutLd.postValue(true)
        viewModel.cancelCheckAIMsgTimeOut()
    }
}
