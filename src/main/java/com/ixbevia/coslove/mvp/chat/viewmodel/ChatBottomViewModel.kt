/*
 * Backs the chat screen's bottom actions: rendering messages into a long shareable picture, a
 * guarded voice-call pre-check, server-side video generation with a simulated progress bar, and
 * switching chat mode. Video sharing runs in order: createChatMsgVideo sends the messages under a
 * fresh msgId, the server's answer starts startToCountDown, a push result goes to
 * startDownloadVideo, and createVideoCancel or clearVideoSource end it early. These steps share
 * currCreateVideoMsgId, createVideoPro and countDownJob, and report each stage to observers
 * through createVideoLd. Chat mode results go out through switchChatModeLd.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import android.widget.ScrollView
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.ChatShareConfig
import com.ixbevia.coslove.bean.CreateVideo
import com.ixbevia.coslove.bean.CreateVideoInfo
import com.ixbevia.coslove.bean.ShareVideoResult
import com.ixbevia.coslove.bean.SwitchChatModeBean
import com.ixbevia.coslove.bean.VoiceCallStartInfoBean
import com.ixbevia.coslove.http.requester.chatApi
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.comm.toChatModelStr
import com.ixbevia.coslove.mvp.chat.view.ChatLongPicLayout
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.getSandbox
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.netRequest
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.hjq.toast.ToastUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ChatBottomViewModel : ViewModel() {

    companion object {

        const val TAG = "ChatBottomViewModel"

        /**
         * Held in the companion, so one value is shared by every instance; it is passed as is to
         * the long picture header and may be null.
         */
        var chatShareConfig: ChatShareConfig? = null
    }

    /**
     * 创建长图
     */
    fun createLongImageToShare(
        layout: ChatLongPicLayout,
        longPicGroup: ScrollView,
        avatar: String?,
        nickname: String?,
        roleChatBg: String?,
        qrUrl: String? = null,
        list: List<ChatMsgInfo>,
        createSuccess: (File) -> Unit,
        finishCreate: () -> Unit,
    ) {
        // A null avatar or nickname becomes an empty string, while roleChatBg and qrUrl are passed
        // through even when null.
        layout.setAvatarAndTitle(
            avatar ?: "",
            nickname ?: "",
            roleChatBg,
            qrUrl,
            chatShareConfig,
        ) { bitmap ->
            // header is ready: fill in the messages, then render the long picture; finishCreate is
            // called whether or not a file was produced.
            ChatBottomViewModelCreateLongImageToShareClosure(
                layout, avatar, list, this, longPicGroup, finishCreate, createSuccess
            ).invoke(bitmap)
        }
    }

    /**
     * 是否正在请求语音通话的前置检查
     */
    internal var isRequestingStartInfo: Boolean = false

    /**
     * 语音通话的前置检查
     */
    fun checkVoiceCallStartInfo(callBack: (VoiceCallStartInfoBean) -> Unit) {
        // Drops overlapping taps while a pre-check is in flight, so callBack runs at most once per
        // request that is actually sent.
        if (isRequestingStartInfo) return
        isRequestingStartInfo = true
        netRequest<VoiceCallStartInfoBean> {
            request { chatApi.voiceCallStartInfo() }
            success { callBack(it) }
            // The flag is cleared only here; if this block did not run, every later call would
            // return early.
            finish { isRequestingStartInfo = false }
        }
    }

    /*************************************** 创建视频 分享开始  ***********************************/
    private var countDownJob: Job? = null

    /**
     * Simulated progress from 0 to 100; the countdown raises it to at most 90, and the download
     * completion fills in the rest.
     */
    internal var createVideoPro: Int = 0

    val createVideoLd = MutableLiveData<CreateVideo>()//创建视频分享消息

    /**
     * Number of countdown steps; the server answer may overwrite it, and clearVideoSource restores
     * 60.
     */
    internal var createVideoExpire: Int = 60//视频生成到期时间

    internal var tipsTitle: String = "视频正在生成中"

    internal var createVideoTips: String = "预计等待60s，请耐心等待"

    fun createChatMsgVideo(
        role: String?,
        background: String,
        list: List<ChatMsgInfo>
    ) {
        val contents = arrayListOf<CreateVideoInfo>()
        list.forEach {
            val item = CreateVideoInfo()
            // 1 marks messages sent by the current user, and 2 marks all others.
            item.type = if (it.fromUserId.isMe()) 1 else 2
            item.content = it.content
            if (it.chatMsgType.isTypeText()) {
                item.contentType = "text"
            } else if (it.chatMsgType.isTypeVoice()) {
                item.contentType = "voice"
            }
            // Messages that are neither text nor voice are skipped rather than sent with an empty
            // type.
            if (item.contentType.isNullOrEmpty()) return@forEach
            contents.add(item)
        }
        if (contents.isEmpty()) {
            ToastUtils.show("视频分享只支持文字/语音消息")
            return
        }
        KLog.i("ChatBottomViewModel", "创建视频 contents size = ${contents.size}")
        // A new id replaces any earlier pending one, so a push result for an older request no
        // longer matches and is dropped in startDownloadVideo.
        currCreateVideoMsgId = UUID.randomUUID().toString()
        val body = ArrayMap<String, Any?>().apply {
            put("contents", contents)
            put("msgId", currCreateVideoMsgId)
            put("role", role)
            put("background", background)
        }.toRequestBody()
        getHostApi().createVideo(body)
            .asHttpData<JSONObject>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .checkCode()
            // The simulated progress starts only after the server accepted the request and
            // checkCode passed, with the answer's expire, tips and tipsTitle when given.
            .let { ChatBottomViewModelCreateChatMsgVideoInlinedMapClosure(it, this) }
            .launchIn(viewModelScope)
    }

    /**
     * The first event has onStart set and pro 0, so observers can show the tips before any
     * progress ticks arrive.
     */
    internal fun startToCountDown() {
        createVideoLd.value = CreateVideo.CreateResult(
            pro = 0,
            tipsTitle = tipsTitle,
            proTips = createVideoTips,
            onStart = true
        )
        createVideoPro = 0
        val minDelayTime = 1000
        val maxDelayTime = minDelayTime + 1000
        // Emits createVideoExpire + 1 ticks, the first at once and each following one after a
        // random 1000 to 2000 ms; with the default 60 that is 61 ticks, over roughly 60 to 120 s.
        countDownJob = flow<Int> {
            for (i in 0..createVideoExpire) {
                emit(i)
                val delayTime = (minDelayTime..maxDelayTime).random().toLong()
                delay(delayTime)
            }
        }
            .flowOn(Dispatchers.Main)
            .onEach {
                // One point per tick, held at 90: with expire 60 the bar stops at 61, while with
                // expire 120 it reaches 90 after 90 ticks and stays there.
                createVideoPro++
                if (createVideoPro > 90) {
                    createVideoPro = 90
                }
                createVideoLd.value = CreateVideo.CreateResult(
                    pro = createVideoPro,
                    onPro = true
                )
            }
            .launchIn(viewModelScope)
    }

    fun startDownloadVideo(result: ShareVideoResult) {
        // The countdown stops before the msgId check, so it also stops when this result is then
        // dropped.
        countDownJob?.cancel()
        // A push result is used only when it carries the msgId of the request made by
        // createChatMsgVideo; an empty id means no request is pending, so late or foreign results
        // are dropped and the id of a pending request is kept for its own result.
        if (currCreateVideoMsgId.isEmpty() || currCreateVideoMsgId != result.msgId) {
            KLog.i(TAG, "本地消息 msgId 为空 或者 本地消息 msgId 与 push msgId 不匹配，过滤本次结果")
            return
        }
        val videoUrl = result.videoUrl
        // A result without a URL ends the request: the id is cleared and an error event with pro 0
        // is posted.
        if (videoUrl.isNullOrEmpty()) {
            currCreateVideoMsgId = ""
            createVideoLd.value = CreateVideo.CreateResult(pro = 0, onError = true)
            return
        }
        KLog.i(TAG, "收到视频生成成功消息，开始下载视频")
        // The file name is fixed, so each download takes the same path and the old file is removed
        // before writing.
        val name = "share_video.mp4"
        val filePath = ".video".getSandbox(name)
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
        FileDownloader.getImpl()
            .create(videoUrl)
            .setPath(filePath, false)
            .setListener(object : FileDownloadSampleListener() {
                override fun error(task: BaseDownloadTask, e: Throwable) {
                    super.error(task, e)
                    currCreateVideoMsgId = ""
                    createVideoLd.value = CreateVideo.CreateResult(pro = 0, onError = true)
                }

                override fun completed(task: BaseDownloadTask) {
                    super.completed(task)
                    currCreateVideoMsgId = ""
                    // Missing steps to 100, for example 39 when the countdown reached 61; the flow
                    // below then emits 62 through 100 without delay.
                    val targetPro = 100 - createVideoPro
                    KLog.i(TAG, "视频下载成功")
                    // run the progress up to 100 before handing out the video
                    flow {
                        repeat(targetPro) {
                            emit(createVideoPro + it + 1)
                        }
                    }
                        .flowOn(Dispatchers.Main)
                        .onEach {
                            createVideoLd.value = CreateVideo.CreateResult(
                                pro = it,
                                onPro = true
                            )
                        }
                        .onCompletion {
                            // Sent after the fill-up emissions, so observers see pro 100 together
                            // with the file, URL and share texts.
                            createVideoLd.value = CreateVideo.CreateResult(
                                pro = 100,
                                onCompleted = true,
                                videoFile = file,
                                videoUrl = videoUrl,
                                shareContent = result.content,
                                shareTips = result.tips
                            )
                        }
                        .launchIn(viewModelScope)
                }
            }).start()
    }

    /**
     * Empty whenever no generation request is pending; it is cleared on error, completion,
     * confirmed cancel and clearVideoSource.
     */
    internal var currCreateVideoMsgId: String = ""

    fun createVideoCancel() {
        countDownJob?.cancel()
        createVideoPro = 0
        // Without a pending id there is nothing to cancel on the server, so only the local
        // progress is reset.
        if (currCreateVideoMsgId.isEmpty()) return
        val body = ArrayMap<String, Any?>().apply {
            put("msgId", currCreateVideoMsgId)
        }.toRequestBody()
        getHostApi().createVideoCancel(body)
            .asHttpData<String>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .checkCode()
            .map {
                // The id is cleared only once the server confirms the cancel and checkCode passes;
                // until then a push result with this id is still accepted.
                currCreateVideoMsgId = ""
            }
            .launchIn(viewModelScope)
    }

    /**
     * Restores the same values the fields start with, locally only; no cancel request is sent to
     * the server.
     */
    fun clearVideoSource() {
        countDownJob?.cancel()
        createVideoExpire = 60
        tipsTitle = "视频正在生成中"
        createVideoTips = "预计等待60s，请耐心等待"
        createVideoPro = 0
        currCreateVideoMsgId = ""
    }

    /*************************************** 创建视频 分享结束  ***********************************/

    val switchChatModeLd = MutableLiveData<Pair<Boolean, SwitchChatModeBean>>()

    fun switchChatMode(
        role: String,
        chatMode: Int,
        modeParam: String = "",
        info: ChatMsgInfo? = null,
        clickPosition: Int = -1,
        isSwitchForPay: Boolean = false
    ) {
        val body = ArrayMap<String, Any?>().apply {
            put("role", role)
            // The body carries the string form of chatMode, while the bean posted back keeps the
            // original Int.
            put("chatMode", chatMode.toChatModelStr())
            put("modeParam", modeParam)
        }.toRequestBody()
        getHostApi().switchChatMode(body)
            .asHttpData<JSONObject>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                // Counted as success when code is 0 or msg equals "成功"; because checkCode is not
                // applied, a failed answer still reaches observers as false, together with the
                // original info and clickPosition.
                switchChatModeLd.value = Pair(
                    it.code == 0 || it.msg == "成功",
                    SwitchChatModeBean(chatMode = chatMode, info = info, clickPosition = clickPosition, isSwitchForPay = isSwitchForPay)
                )
            }
            .launchIn(viewModelScope)
    }

}
