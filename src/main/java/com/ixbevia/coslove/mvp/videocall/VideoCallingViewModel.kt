/*
 * Backs the video-call screen: it hangs up, loads a card's video details, downloads a call
 * background image and reports a call to the server. Results reach the UI through two LiveData
 * fields, hangUpLd and videoLd. The network work runs as flows launched in viewModelScope, so it
 * is cancelled when the ViewModel is cleared.
 */
package com.ixbevia.coslove.mvp.videocall

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.SendMsgInfo
import com.ixbevia.coslove.bean.VideoInfo
import com.ixbevia.coslove.manager.chat.HMRMessage
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.deleteDirectory
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.md5
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.`catch`
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class VideoCallingViewModel : ViewModel() {

    val hangUpLd = MutableLiveData<Boolean>()

    fun onHangUp(from: String?, role: String?, cardId: Long, background: String?, isAnswer: Boolean = true) {
        // Coming from "chat" skips the hang-up message entirely and only signals hangUpLd.
        if (from == "chat") {
            hangUpLd.value = true
            return
        }
        //hmr
        KLog.i("CallingViewModel", "onHangUp from=$from , role=$role")
        // The same random id is used as the SendMsgInfo id and as msgId inside the JSON, so the
        // two can be matched.
        val mId = UUID.randomUUID().toString()
        val contentJson = JSONObject()
        contentJson["path"] = "/cosplay/v1/createVoiceChatMsg"
        contentJson["role"] = role
        contentJson["msgId"] = mId
        contentJson["relatedId"] = cardId
        contentJson["background"] = background ?: ""
        // The flag is sent as a number, for example 1 for the default answered call and 0
        // otherwise.
        contentJson["isAnswer"] = if (isAnswer) 1 else 0
        val chatMsgInfo = SendMsgInfo(
            System.currentTimeMillis(),
            mId,
            role ?: "",
            contentJson.toJSONString(),
            send = false,
            response = false
        )
        HMRMessage.sendMessage(chatMsgInfo)
        // LiveData.value must be set on the main thread, so callers must invoke onHangUp from it.
        hangUpLd.value = true
    }

    val videoLd = MutableLiveData<Triple<Long, VideoInfo, String?>>()

    fun getVideoInfo(cardId: Long?, msgId: String? = null) {
        // A null card id returns without any request or LiveData update.
        if (cardId == null) {
            return
        }
        val param = ArrayMap<String, String>()
        param["cardId"] = cardId.toString()
        getHostApi().getVideo(param.toRequestBody())
                .asHttpData<VideoInfo>()
                .flowOn(Dispatchers.IO_COS_LOVE)
                .checkCode()
                .map {
                    if (it != null) {
                        // map runs downstream of flowOn, so this runs in viewModelScope's main
                        // context, where setting value is allowed; a null body posts nothing.
                        videoLd.value = Triple(cardId, it, msgId)
                    }
                }.launchIn(viewModelScope)
    }

    internal fun downloadBgImage(url: String?) {
        if (url.isNullOrEmpty()) return
        val fileName = "call_${url.md5()}.jpg"
        val dir = AppDirUtils.getSandboxPath(".call")
        dir.deleteDirectory()
        val path = dir + File.separator + fileName
        // The false argument tells FileDownloader that path is a full file path, not a directory.
        FileDownloader.getImpl().create(url).setPath(path, false).start()
    }

    //追踪视频通话
    fun trackVideoCall(cardId: Long) {
        val param = ArrayMap<String, String>()
        param["cardId"] = cardId.toString()
        // Failures are only logged by catch, and success is only logged, so tracking never changes
        // any LiveData.
        getHostApi().trackVideoCall(param.toRequestBody())
            .asHttpData<String>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .checkCodeOnly()
            .catch { KLog.w("trackVideoCall=>${it.message}") }
            .map { KLog.i("trackVideoCall=>${it}") }
            .launchIn(viewModelScope)
    }
}
