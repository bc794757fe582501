/*
 * Wraps sendMessageBody as a launchable suspend lambda that holds the send options, role, user id
 * and state.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.mvp.chat.comm.SendMsgOpt
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of sendMessage, run on the IO dispatcher.
 */
internal class MsgOptViewModelSendMessageClosure(
    private val msgOpt: SendMsgOpt,
    private val role: String,
    private val userId: String?,
    private val state: Int,
    private val viewModel: MsgOptViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Forwards the scope and the captured values to sendMessageBody.
        sendMessageBody(scope, msgOpt, role, userId, state, viewModel)
    }
}
