/*
 * Upload error handler: posts an UploadingFail state carrying the throwable's message to
 * uploadStateLD, then prints the stack trace.
 */
package com.ixbevia.coslove.mvp.record.vm

import kotlinx.coroutines.flow.FlowCollector

class SoundViewModelStartUploadTaskClosure1x4(
    private val model: SoundViewModel
) : suspend (FlowCollector<Int>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>, e: Throwable){
        // A throwable without a message falls back to a fixed default text.
        val message = e.message ?: "\u97f3\u9891\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"
        model.uploadStateLD.postValue(SoundUploadTaskState.UploadingFail(message))
        e.printStackTrace()
    }
}
