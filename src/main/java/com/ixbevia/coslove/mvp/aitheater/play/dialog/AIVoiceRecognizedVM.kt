/*
 * Sends a recorded voice file for speech recognition and reports the outcome through LiveData
 * fields that a dialog observes. recognizedVoice checks the path, uploads the file as a multipart
 * part through netRequest, stores the returned bean and then posts either a success or an error
 * status, both with type 0.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixbevia.coslove.bean.ArsBean
import com.ixbevia.coslove.bean.StatusErrorData
import com.ixbevia.coslove.bean.StatusSuccessData
import com.ixbevia.coslove.http.requester.chatApi
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.netRequest
import com.ixbevia.coslove.utils.kt.toMultipartBodyPart
import java.io.File

/**
 * AI剧场语音作答：识别录音文字，确认后由弹框把文字交给调用方
 */
class AIVoiceRecognizedVM : ViewModel() {

    /**
     * true: 开始识别
     */
    val startLd = MutableLiveData<Boolean?>()

    /**
     * 识别出的文字
     */
    val arsBeanData = MutableLiveData<ArsBean?>()

    /**
     * 识别成功，type 0 为语音识别
     */
    val successData = MutableLiveData<StatusSuccessData?>()

    /**
     * 识别失败，type 0 为语音识别
     */
    val errorData = MutableLiveData<StatusErrorData?>()

    /**
     * 加载框
     */
    val showLoadingData = MutableLiveData<Boolean?>()

    /**
     * 识别录音文件
     */
    fun recognizedVoice(voicePath: String?) {
        // A null or empty path fails at once with no request, so startLd is not set for it.
        if (voicePath.isNullOrEmpty()) {
            errorData.value = StatusErrorData(0, "录音文件不存在")
            return
        }
        val file = File(voicePath)
        netRequest<ArsBean> {
            start {
                startLd.value = true
            }
            request { chatApi.asr(file.toMultipartBodyPart()) }
            success {
                LogUtils.i("语音识别结果 ${it?.content}")
                arsBeanData.value = it
                // arsBeanData is set before this check, so an empty result still reaches observers
                // of the text, yet the status posted is an error.
                if (it?.content.isNullOrEmpty()) {
                    errorData.value = StatusErrorData(0, "没有识别到内容")
                } else {
                    successData.value = StatusSuccessData(0)
                }
            }
            error {
                errorData.value = StatusErrorData(0, it)
            }
        }
    }

    /**
     * 清空所有状态，避免下次打开弹框时收到上一次的结果
     */
    fun clearAllData() {
        startLd.value = null
        arsBeanData.value = null
        successData.value = null
        errorData.value = null
        showLoadingData.value = null
    }
}
