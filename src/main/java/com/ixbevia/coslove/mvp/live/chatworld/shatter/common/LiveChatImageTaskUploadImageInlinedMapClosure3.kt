/*
 * Last stage of the upload chain. Each updated message triggers the task's success handling
 * through UploadImageResultCollector, which then emits Unit. Nothing upstream runs until this flow
 * is collected.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

import java.io.File

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveChatImageTaskUploadImageInlinedMapClosure3(val flow: Flow<ChatMsgInfo>,
                            val task: LiveChatImageTask,
                            val msg: ChatMsgInfo,
                            val file: File) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(UploadImageResultCollector(collector, task, msg, file))
    }
}
