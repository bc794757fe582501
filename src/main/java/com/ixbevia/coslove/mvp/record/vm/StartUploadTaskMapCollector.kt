/*
 * Handles a voice-cloning start result: logs it, cleans up draft and voice files, reports an
 * analytics event, posts an upload state matching the status field through the view model, and
 * forwards that status.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.VoiceEntityBean
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.record.util.VoiceUtil
import com.ixbevia.coslove.utils.FileUtils
import com.ixbevia.coslove.utils.KLog

import kotlinx.coroutines.flow.FlowCollector

class StartUploadTaskMapCollector<T>(
    private val collector: FlowCollector<Int>,
    private val viewModel: SoundViewModel,
    private val type: Int,
    private val voices: List<VoiceEntityBean>
) : FlowCollector<T> {

    /**
     * Side effects run before the status check; the draft and local files are kept when training
     * reports failure.
     */
    override suspend fun emit(value: T) {
        value as JSONObject

        KLog.i(viewModel.TAG, "音色创建 = ${value.toJSONString()}")

        // Any status but 3, including a missing field read as 0, clears this type's draft and
        // deletes each voice file.
        if (value.getIntValue("status") != 3) {
            VoiceUtil.clearDraft(type)

            voices.forEach { voice ->
                FileUtils.deleteFile(voice.filePath)
            }
        }
        // The event is sent for every status; type 0 is labelled recording and any other type
        // upload.
        reportEvent("click", "voice_cloning_start", "voice_cloning",
            "train_type", if (type == 0) "recording" else "upload")

        val status: Int = value.getIntValue("status")
        val voiceId = value.getString("voiceId")
        // Statuses outside 1 to 3 post no state but are still emitted, e.g. status 0 clears files,
        // posts nothing and emits 0.
        when (status) {
            1 -> {
                // 训练中
                viewModel.uploadStateLD.postValue(
                    SoundUploadTaskState.RequestingResult(voiceId)
                )
            }

            2 -> {
                // 训练成功
                viewModel.uploadStateLD.postValue(
                    SoundUploadTaskState.RequestResultSuccess(voiceId)
                )
            }

            3 -> {
                // 训练失败
                viewModel.uploadStateLD.postValue(
                    SoundUploadTaskState.RequestResultFail("音频上传失败，请重试")
                )
            }
        }
        collector.emit(status)
    }
}
