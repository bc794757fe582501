/*
 * Adapts sendImageMsgBody to a suspend lambda that launch can take, forwarding the captured
 * arguments unchanged.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body of sendImageMsg, run on the IO dispatcher.
 */
internal class MsgOptViewModelSendImageMsgClosure(
    private val msgId: String?,
    private val role: String?,
    private val path: String,
    private val attach: String,
    private val callBack: ((ChatMsgInfo) -> Unit)?,
    private val viewModel: MsgOptViewModel,
    private val failCallback: ((Int, ChatMsgInfo) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Passes the launching scope along with every captured argument, in the order the body
        // declares them.
        sendImageMsgBody(scope, msgId, role, path, attach, callBack, viewModel, failCallback)
    }
}
