/*
 * Reports a successful upload to the task with the local file path and the message's image URL,
 * then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理上传图片成功时返回
 */
class UploadImageResultCollector(val collector: FlowCollector<Unit>,
                                 val task: LiveChatImageTask,
                                 val msg: ChatMsgInfo,
                                 val file: File
) : FlowCollector<ChatMsgInfo> {

    override suspend fun emit(value: ChatMsgInfo) {
        // Reads imgUrl from the captured msg, not from the emitted value. A null imgUrl is passed
        // as an empty string.
        task.handlerSuccessResult(UploadImageResult(
                msg,
                file.absolutePath,
                msg.imgUrl ?: "",
                null
        ))
        collector.emit(Unit)
    }

}
