/*
 * Records an upload failure on one chat message, classifies the error and reports the message
 * through the callback.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import kotlinx.coroutines.flow.FlowCollector

/** Marks the message as failed when the upload throws and reports it through the callback. */
internal class LiveChatRecycleViewViewModelUploadFileClosure3(
    private val msg: ChatMsgInfo,
    private val callback: (ChatMsgInfo) -> Unit
) : suspend (FlowCollector<ChatMsgInfo>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatMsgInfo>, e: Throwable) {
        e.printStackTrace()
        msg.state = 2
        msg.errorText = e.message
        if (e is LiveChatImageTask.UploadImageError) {
            // Code 10030 gives errorType 6 and turns off socket sending; any other code gives 5,
            // while other throwables keep the existing errorType.
            if (e.code == 10030) {
                msg.errorType = 6
                msg.isSendMsgToSocket = false
            } else {
                msg.errorType = 5
            }
        }
        // Runs last, so the callback sees every updated field.
        callback(msg)
    }
}
