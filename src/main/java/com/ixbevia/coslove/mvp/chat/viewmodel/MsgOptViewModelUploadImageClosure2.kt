package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.utils.kt.HttpError
import com.ixbevia.coslove.utils.threadpool.threadPool

import kotlinx.coroutines.flow.FlowCollector

// Error handler for the image upload flow: marks the message with state 2 locally and in storage,
// then reports the error code (or -1) to the optional callback.
internal class MsgOptViewModelUploadImageClosure2(
    private val msg: ChatMsgInfo,
    private val failCallback: ((Int, ChatMsgInfo) -> Unit)?
) : suspend (FlowCollector<in ChatMsgInfo>, Throwable) -> Unit {
    override suspend operator fun invoke(it: FlowCollector<in ChatMsgInfo>, ex: Throwable) {
        msg.state = 2
        // Storage updates are handed to the thread pool, so they may finish after the callback
        // below has run.
        it.threadPool {
            // A null role is written as an empty string here, while the aiChat update gets the
            // nullable role as is.
            it.msgDao().updateState(msg.role?:"", 2)
            RoomManager.aiChat().updateMsgState(msg.role, msg.chatMsgId, 2, msg.fromUserId, msg.toUserId)
        }
        // Only an HttpError supplies a code and error text; any other failure reports -1 and
        // leaves errorText unchanged.
        when (ex) {
            is HttpError -> {
                msg.errorText = ex.msg
                failCallback?.invoke(ex.code, msg)
            }
            else -> {
                failCallback?.invoke(-1, msg)
            }
        }
    }
}
