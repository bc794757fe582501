/*
 * Marks a chat image message as failed when the upload chain throws, and sets an error type for
 * server upload errors. It then passes a failure result to the task, holding the local file path
 * and an empty remote URL.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理上传图片失败时的返回
 */
internal class LiveChatImageTaskUploadImageClosure3(val msg: ChatMsgInfo, val task: LiveChatImageTask, val file: File) :
    suspend (FlowCollector<ChatMsgInfo>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<ChatMsgInfo>, e: Throwable) {
        e.printStackTrace()

        msg.state = 2
        msg.errorText = e.message

        // Server errors raised by UploadImageDataCollector replace the exception text with the
        // server message. Other throwables keep e.message and leave errorType unchanged.
        if (e is LiveChatImageTask.UploadImageError) {
            msg.errorText = e.msg

            //错误码10030时不再发送消息到socket
            if(e.code == 10030){
                msg.errorType = 6
                msg.isSendMsgToSocket = false
            }else{
                msg.errorType = 5
            }
        }

        task.handlerFailResult(
            UploadImageResult(
                msg,
                file.absolutePath,
                "",
                e.message
            )
        )
    }
}
