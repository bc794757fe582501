/*
 * Uploads recorded voice files for live chat messages and downloads voice files for playback.
 * sendVoice uploads the file and writes the returned url onto the message. It posts that message
 * to sendVoiceLd whether the upload worked or failed. downloadFile finds the online url from the
 * message itself, from the chat store, or from the quoted voice. downloadFailImpl then fetches the
 * file into the voice sandbox folder, saves the local path and passes the path, or null, to the
 * callback. All work runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.live.OssFileDownload
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.SandboxChild
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.toMultipartBodyPart
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 聊天语音业务VM
 */
class LiveChatRecordViewModel: ViewModel() {
    companion object {
        private const val TAG = "LiveChatRecordViewModel"
    }

    /**
     * 发送语音消息回调
     */
    val sendVoiceLd = MutableLiveData<ChatMsgInfo>()

    /**
     * 发送语音文件
     *
     * @param msg ChatMsgInfo
     * @param file File
     */
    fun sendVoice(msg: ChatMsgInfo, file: File) {
        // Upload parameters that tag the file as a voice clip for the live chat scene.
        val paramsArrayMap: ArrayMap<String, Any> = ArrayMap()
        paramsArrayMap["scene"] = "livechat"
        paramsArrayMap["mediaType"] = "voice"
        getHostApi()
            .uploadMedia(paramsArrayMap, file.toMultipartBodyPart())
            .asHttpData<JSONObject>()
            .checkCode()
            .map {
                // The uploaded JSON is swapped for the same message object, now holding the server
                // url, so later steps always get a ChatMsgInfo.
                msg.apply { voiceUrl = it.getString("url") }
            }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                KLog.i(TAG, "sendVoice error = ${it.message}")
                // A failed upload is posted as a failed message, kept off the socket since it has
                // no voice url; a resend uploads the file again.
                msg.state = ChatMsgInfo.CHAT_STATE_SEND_FAIL
                msg.errorType = 5
                msg.errorText = it.message
                msg.isSendMsgToSocket = false
                // Emitting from catch keeps the flow running, so observers get the failed message
                // instead of nothing.
                emit(msg)
            }
            .map {
                // flowOn only moves the upload step to IO, and postValue is safe from any thread;
                // observers get the same msg instance on success and failure.
                sendVoiceLd.postValue(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * 下载语音新文件
     *
     * @param data ChatMsgInfo
     * @param isPlayQuote 是否播放引用的语音
     * @param callback 返回下载后的本地文件路径，失败时为null
     */
    fun downloadFile(data: ChatMsgInfo, isPlayQuote: Boolean, callback: (path: String?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
            var voiceOnlineUrl = data.voiceUrl
            if (voiceOnlineUrl.isNullOrEmpty()) {
                // If the message has no url, it is looked up by session and message id, with null
                // ids passed as "". The result is cached on the message.
                voiceOnlineUrl = RoomManager.liveChat(data.chatDataType).getVoiceOnlineUrl(data.chatSessionId?:"",data.chatMsgId?:"")
                data.voiceUrl = voiceOnlineUrl
            }
            if (isPlayQuote) {
                val quoteInfo = data.quoteInfo
                // When a quote is played, its url replaces the message's own url, even if null.
                // The cached voiceUrl is still kept.
                voiceOnlineUrl = quoteInfo?.quoteFileUrl
            }
            KLog.i(TAG, "voiceOnlineUrl = $voiceOnlineUrl")
            withContext(Dispatchers.Main) {
                // A missing url shows a toast and returns without calling the callback.
                if (voiceOnlineUrl.isNullOrEmpty()) {
                    ToastUtils.show("音频异常")
                    return@withContext
                }
                downloadFailImpl(data, voiceOnlineUrl, isPlayQuote, callback)
            }
        }
    }

    /**
     * 下载语音文件的实现
     *
     * @param data ChatMsgInfo
     * @param voiceOnlineUrl String
     * @param isPlayQuote Boolean
     * @param callback Function1<String?, Unit>
     */
    private fun downloadFailImpl(
        data: ChatMsgInfo,
        voiceOnlineUrl: String,
        isPlayQuote: Boolean,
        callback: (path: String?) -> Unit
    ) {
        OssFileDownload.download(
            viewModelScope,
            AppDirUtils.getSandboxPath(SandboxChild.LIVE_VOICE),
            "",
            voiceOnlineUrl
        ) {
            // Success saves the file path, and Fail makes the callback receive null.
            when (it) {
                is OssFileDownload.DownloadResult.Success -> {
                    // 下载成功时，需要更新DB中对应消息中的本地文件路径
                    viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
                        // The quoted voice's local path and the message's own local path are
                        // stored in separate fields.
                        if (isPlayQuote) {
                            RoomManager.liveChat(data.chatDataType).updateVoiceQuoteLocalPath(data.chatSessionId?:"",data.chatMsgId?:"", it.filePath)
                        } else {
                            RoomManager.liveChat(data.chatDataType).updateVoiceLocalPath(data.chatSessionId?:"",data.chatMsgId?:"", it.filePath)
                        }
                    }
                    // The callback runs right away and does not wait for the database update
                    // launched just above.
                    callback.invoke(it.filePath)
                }

                is OssFileDownload.DownloadResult.Fail -> {
                    callback.invoke(null)
                }
            }
        }
    }
}
