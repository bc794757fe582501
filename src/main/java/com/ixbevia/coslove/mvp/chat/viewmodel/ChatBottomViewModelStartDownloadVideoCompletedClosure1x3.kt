/*
 * Error handler for the video download progress flow that pushes one final CreateResult to
 * createVideoLd, marked onError with progress 100.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.bean.CreateVideo
import com.ixbevia.coslove.bean.ShareVideoResult
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class ChatBottomViewModelStartDownloadVideoCompletedClosure1x3(
    private val model: ChatBottomViewModel,
    private val file: File,
    private val url: String,
    private val result: ShareVideoResult
) : suspend (FlowCollector<Int>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>, e: Throwable) {
        // The throwable is not inspected; the file, url and the ShareVideoResult's content and
        // tips are still sent with the error result.
        model.createVideoLd.value =
            CreateVideo.CreateResult(pro = 100, onError = true, videoFile = file, videoUrl = url, shareContent = result.content, shareTips = result.tips)
    }
}
