/*
 * When invoked, first hands chatNote to callBack if one is set, then starts viewModel.uploadImage,
 * which receives failCallback.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import kotlinx.coroutines.CoroutineScope

internal class MsgOptViewModelSendImageMsgClosure1x1(
    private val callBack: ((ChatMsgInfo) -> Unit)?,
    private val chatNote: ChatMsgInfo,
    private val viewModel: MsgOptViewModel,
    private val failCallback: (errorCode: Int, ChatMsgInfo) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // This runs before the upload starts, so the caller sees the note before any upload
        // result.
        callBack?.invoke(chatNote)
        viewModel.uploadImage(
            chatNote,
            failCallback
        )
    }
}
