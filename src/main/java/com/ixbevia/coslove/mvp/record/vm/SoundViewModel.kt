/*
 * Drives a voice-clone screen. It loads the clone script text, uploads recorded voice clips,
 * creates a clone from the uploaded clips, starts polling an existing task and deletes a task.
 * Each call starts its work in viewModelScope, so clearing the ViewModel cancels it. Upload
 * progress and results reach the UI only through uploadStateLD, which is posted from background
 * threads. Each clip's server id is stored on its VoiceEntityBean, so a retry of startUploadTask
 * reuses clips that already uploaded and does not upload them again.
 */
package com.ixbevia.coslove.mvp.record.vm

import android.util.Log
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.VoiceEntityBean
import com.ixbevia.coslove.bean.VoiceTextBean
import com.ixbevia.coslove.mvp.record.util.VoiceUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.toMultipartBodyPart
import com.ixbevia.coslove.utils.kt.toRequestBody
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.toCollection
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * 音频录制列表
 */
class SoundViewModel : ViewModel() {
    val TAG = "SoundViewModel"
    /**
     * The value is read from KvModel once, when this ViewModel is built, so later changes to the
     * stored setting are not seen by this instance.
     */
    var queryInterval = KvModel.soundRecordIntervalSeconds

    /**
     * 文案
     */
    var voiceTextLD = MutableLiveData<List<VoiceTextBean>>()



    /**
     * The request and its code check run on IO_COS_LOVE. The parsed result and any error go to the
     * helper closures passed to let and catch.
     */
    fun getVoiceCloneText() {
        hostApi.getVoiceCloneText()
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .let { SoundViewModelGetVoiceCloneTextInlinedMapClosure(it, this) }
            .catch(SoundViewModelGetVoiceCloneTextClosure2())
            .launchIn(viewModelScope)
    }

    var uploadStateLD = MutableLiveData<SoundUploadTaskState>()
    fun startUploadTask(type: Int, name: String, voices: List<VoiceEntityBean>) {
        // An empty list fails at once and starts no coroutine.
        if (voices.isEmpty()) {
            uploadStateLD.postValue(SoundUploadTaskState.UploadingFail("音频列表为空"))
            return
        }
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            // postValue is used because this runs on a background dispatcher, and setValue would
            // need the main thread.
            uploadStateLD.postValue(SoundUploadTaskState.Uploading)
            val voiceMaterials = ArrayList<VoiceMaterials>()
            /**
             * 并发上传所有音频，通过toCollection将上传结果存入列表
             */
            voices.asFlow().flatMapMerge(voices.size) {
                // The concurrency equals the list size, so every clip uploads at the same time.
                // Results arrive in the order they finish, not in input order.
                uploadVoice(it)
            }.catch {
                // uploadVoice catches its own errors, so a failed clip simply emits nothing and
                // does not end the other uploads.
                it.printStackTrace()
            }.toCollection(voiceMaterials)

            /** 同步录音提交情况到数据库 **/
            VoiceUtil.saveDraft(type,name,voices)

            // Success is judged only by count, and the draft is saved above whatever the outcome.
            // For example, if 4 clips go in and 1 upload fails, only 3 materials come back, so the
            // call reports failure and creates no clone.
            if (voiceMaterials.size == voices.size) {
                val requestInfoMap = ArrayMap<String, Any>()
                requestInfoMap["materials"] = voiceMaterials
                requestInfoMap["name"] = name
                // The body holds the materials list, in finish order, and the clone name.
                hostApi.createVoiceClone(requestInfoMap.toRequestBody())
                    .asHttpData<JSONObject>()
                    .checkCodeOnly()
                    .let { SoundViewModelStartUploadTaskInvokeSuspendInlinedMapClosure1x1(it, this@SoundViewModel, type, voices) }
                    .catch(SoundViewModelStartUploadTaskClosure1x4(this@SoundViewModel))
                    .collect()
            }else{
                uploadStateLD.postValue(SoundUploadTaskState.UploadingFail("音频上传失败，请重试"))
            }
        }
    }

    /**
     * 主动查询安卓端的合成音频任务
     */
    fun startRequestTask(taskId: String?) {
        // A null or empty id returns silently, and no state is posted.
        if (taskId.isNullOrEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            SoundViewModelStartRequestTaskClosure(taskId, this@SoundViewModel).invoke(this)
        }
    }

    /**
     * 上传音频文件【返回音频编号】
     */
    fun uploadVoice(bean: VoiceEntityBean): Flow<VoiceMaterials> {
        /** 第一次拿到音频素材的id后存储下来未来可以直接使用已经上传过的音频 **/
        return if (bean.uploadId.isNullOrEmpty()) {
            // A new upload happens only when the clip has no stored id.
            val requestInfoMap = ArrayMap<String, Any>()
            requestInfoMap["scene"] = "voiceCloneMaterial"
            requestInfoMap["mediaType"] = "voice"
            val voiceFile = File(bean.filePath)
            hostApi.uploadMedia(requestInfoMap, voiceFile.toMultipartBodyPart())
                .asHttpData<JSONObject>()
                .checkCodeOnly().map {
                    Log.w(TAG, "uploadVoice: result:$it")
                    // The returned "url" becomes the clip's id from here on.
                    it.getString("url")
                }
                .retry(1)
                .flowOn(Dispatchers.IO_COS_LOVE).map {
                    // The bean passed in is changed here, which is how a later call skips this
                    // upload.
                    bean.uploadId = it
                    VoiceMaterials(
                        bean.duration / 1000,
                        bean.uploadId!!
                    )
                }.catch {
                    // The error is swallowed, so the flow completes empty and the caller's count
                    // check catches the loss.
                    it.printStackTrace()
                }
        }else{
            // A clip uploaded earlier emits its stored id and makes no network call.
            flow {
                emit(
                    VoiceMaterials(
                        bean.duration / 1000,
                        bean.uploadId!!
                    )
                )
            }
        }
    }




    /**
     * 作废一个任务
     */
    fun invokeDeleteApi(taskId: String?) {
        if (taskId.isNullOrEmpty()) {
            return
        }
        val requestInfoMap = ArrayMap<String, Any>()
        requestInfoMap["voiceId"] = taskId
        // The call is fire-and-forget: its result is dropped and errors are only printed.
        hostApi.deleteVoiceClone(requestInfoMap.toRequestBody())
            .asHttpData<JSONObject>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE).catch {
                it.printStackTrace()
            }.launchIn(viewModelScope)
    }
}
