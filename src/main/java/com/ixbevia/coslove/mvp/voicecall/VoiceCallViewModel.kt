/*
 * Runs one voice call: it asks the host API to create a call, joins an RTC room with the returned
 * token, publishes local audio and starts a server-side voice chat. During the call it sends
 * heartbeat pings over CosSocketManager and counts the ones not yet answered. It also turns binary
 * room messages into subtitle text, which it hands to msgCallback on the main thread. Room and
 * engine events reach the UI through LiveData, and a one-second timer feeds intervalLd once a user
 * joins. leaveRoom tears all of this down in a fixed order, and onCleared runs it too.
 */
package com.ixbevia.coslove.mvp.voicecall

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.SubtitleMsgData
import com.ixbevia.coslove.bean.VoiceCallInfo
import com.ixbevia.coslove.manager.chat.CosSocketManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.lib.common.bean.BaseHttpData
import com.drake.interval.Interval
import com.ss.bytertc.engine.RTCRoom
import com.ss.bytertc.engine.RTCRoomConfig
import com.ss.bytertc.engine.RTCVideo
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import com.ss.bytertc.engine.type.ChannelProfile
import com.ss.bytertc.engine.type.MediaStreamType
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class VoiceCallViewModel  : ViewModel() {

    /**
     * Set from outside this class; while it is null, joinRoom creates no room and every later safe
     * call on rtcRoom is skipped.
     */
    internal var rtcVideo: RTCVideo? = null
    /**
     * Non-null only between joinRoom and leaveRoom, and leaveRoom uses it as its guard so teardown
     * runs at most once.
     */
    private var rtcRoom: RTCRoom? = null
    internal var voiceCallInfo:VoiceCallInfo? = null
    var msgCallback:OnMessageCallback? = null

    /**
     * Holds the heartbeat coroutine so a restart or stopHeartBeat can cancel it; only one
     * heartbeat loop is meant to run at a time.
     */
    private var job:Job? = null
    /**
     * Rises once per ping in reportBeat and falls once per reply in onReceivedHeartBeat, so it
     * holds the number of pings still unanswered.
     */
    private var heartBeatCount = 0

    /**
     * Subtitle parsing runs inside room event callbacks, so the calls to msgCallback are posted
     * here to reach the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object{
        private const val TAG = "VoiceCallViewModel"
    }

    val createCallLd = MutableLiveData<VoiceCallInfo>()
    val videoEventLd = MutableLiveData<VideoEvent>()
    val roomEventLd = MutableLiveData<RoomEvent>()
    val intervalLd = MutableLiveData<Long>()

    /**
     * reportBeat posts OnError(-1) when too many heartbeats go unanswered.
     */
    sealed class VideoEvent {
        class OnError(err: Int) : VideoEvent()
        class OnWarning(warn: Int) : VideoEvent()
    }

    sealed class RoomEvent {
        class OnRoomStateChanged(var roomId: String?, var uid: String?, var state: Int, var extraInfo: String?) : RoomEvent()
        class OnUserJoined(var userInfo: UserInfo?, var elapsed: Int) : RoomEvent()
    }

    //创建语音聊天
    fun createVoiceCall(context: Context,role:String?) {
        // The request body carries the caller's role plus a fixed stoneUseStatus of 1.
        val params = ArrayMap<String, Any?>()
        params["role"] = role
        params["stoneUseStatus"] = 1
        val response = hostApi.createVoiceCall(params.toRequestBody())
        // parsed with FastJson for JSONObject, otherwise with Gson
        val httpData: Flow<BaseHttpData<VoiceCallInfo>> = if (VoiceCallInfo::class is JSONObject) {
            VoiceCallViewModelCreateVoiceCallInlinedAsHttpDataClosure(response, response)
        } else {
            VoiceCallViewModelCreateVoiceCallInlinedAsHttpDataClosure2(response, response)
        }
        // The checked response flow has its errors caught, runs upstream on IO_COS_LOVE, is mapped
        // together with this view model and the context, and is collected in viewModelScope, which
        // ends it when the view model is cleared.
        VoiceCallViewModelCreateVoiceCallInlinedMapClosure(
            VoiceCallViewModelCreateVoiceCallInlinedCheckCodeClosure(httpData)
                .catch(VoiceCallViewModelCreateVoiceCallInlinedCheckCodeClosure2())
                .flowOn(Dispatchers.IO_COS_LOVE),
            this, context
        )
        .launchIn(viewModelScope)
    }

    internal fun startHeartBeat(){
        // An active loop is cancelled first, so calling this twice never leaves two heartbeat
        // loops sending pings.
        if (job?.isActive == true){
            job?.cancel()
            KLog.i("CosSocketManager","取消业务心跳")
        }
        KLog.i("CosSocketManager","开启业务心跳")
        // Both the emitting and the collecting step get this view model, and the loop stops when
        // job is cancelled or viewModelScope ends.
        job = viewModelScope.launch (Dispatchers.IO){
            flow(VoiceCallViewModelStartHeartBeatClosure1x1(this@VoiceCallViewModel))
            .collect(VoiceCallViewModelStartHeartBeatClosure1x2(this@VoiceCallViewModel))
        }
    }

    internal fun reportBeat(){
        val msg = JSONObject()
        // Each ping gets a fresh random msgId and carries the current room id, which is null if
        // voiceCallInfo is not set.
        msg["msgId"] = UUID.randomUUID().toString()
        msg["path"] = "/cosplay/v1/voiceCall/ping"
        msg["id"] = voiceCallInfo?.roomId
        val data = msg.toJSONString()
        CosSocketManager.sendMessage(msg.toJSONString())
        Log.i(TAG,"发送心跳 = $data")
        heartBeatCount++
        if (heartBeatCount > 4){
            KLog.i(TAG,"发送4次心跳都没收到回复，走挂断逻辑")
            videoEventLd.postValue(VideoEvent.OnError(-1))
        }
    }

    fun onReceivedHeartBeat(){
        Log.i(TAG,"== 收到心跳回复 ==")
        heartBeatCount--
    }

    /**
     * Cancels and clears job so a later startHeartBeat starts a new loop.
     */
    private fun stopHeartBeat(){
        KLog.i(TAG,"停止业务心跳")
        job?.cancel()
        job = null
    }

    internal var videoEventHandler = VoiceCallViewModelVideoEventHandlerClosure(this)

    internal var second = 3
    /**
     * Registered on the room in joinRoom. postValue is used so these callbacks may run off the
     * main thread.
     */
    private var rtcRoomEventHandler = object :IRTCRoomEventHandler(){
        override fun onRoomStateChanged(roomId: String?, uid: String?, state: Int, extraInfo: String?) {
            super.onRoomStateChanged(roomId, uid, state, extraInfo)
            KLog.i(TAG,"onRoomStateChanged roomId=$roomId uid=$uid state=$state extraInfo=$extraInfo")
            roomEventLd.postValue(RoomEvent.OnRoomStateChanged(roomId, uid, state, extraInfo))
        }

        override fun onRoomBinaryMessageReceived(uid: String?, message: ByteBuffer?) {
            super.onRoomBinaryMessageReceived(uid, message)
            // Without a payload there is nothing to unpack, so the message is ignored.
            if (null == message) return
            val sb = StringBuilder()
            // sb is filled only when unpack returns true, so parseData never sees a frame that was
            // cut short or did not match.
            val res = unpack(message,sb)
            if(res){
                parseData(sb.toString())
            }
        }

        override fun onUserJoined(userInfo: UserInfo?, elapsed: Int) {
            super.onUserJoined(userInfo, elapsed)
            KLog.i(TAG,"用户加入房间 userInfo=${userInfo?.uid}")
            roomEventLd.postValue(RoomEvent.OnUserJoined(userInfo, elapsed))
            // Each join restarts the one-second timer from zero, because startInterval cancels the
            // timer already running.
            startInterval()
        }
    }

    internal fun joinRoom(info: VoiceCallInfo) {
        // The handler is set before joinRoom so that state and join events from the join are
        // delivered.
        rtcRoom = rtcVideo?.createRTCRoom(info.roomId)
        rtcRoom?.setRTCRoomEventHandler(rtcRoomEventHandler)

        val uid = memberId()
        val userInfo = UserInfo(uid, "")
        val roomConfig = RTCRoomConfig(
            ChannelProfile.CHANNEL_PROFILE_CHAT_ROOM,true,true, true
        )
        // The user joins with the server token and the chat-room profile, then publishes an
        // audio-only stream, and only after that is the server voice chat requested.
        rtcRoom?.joinRoom(info.token, userInfo, roomConfig)
        rtcRoom?.publishStream(MediaStreamType.RTC_MEDIA_STREAM_TYPE_AUDIO)
        startVoiceChat(info)
    }

    /**
     * Non-greedy, so every pair of ASCII or full-width parentheses is matched on its own instead
     * of one span from the first opening bracket to the last closing one.
     */
    private val regex: String = "\\(.*?\\)|（.*?）"
    val pattern: Pattern = Pattern.compile(regex)

    /**
     * A frame is an 8-byte header, four magic bytes and then a 4-byte length read in ByteBuffer's
     * default big-endian order, followed by exactly that many UTF-8 bytes. For example, a 28-byte
     * buffer whose length field says 20 decodes 20 bytes of text.
     */
    private fun unpack(buffer: ByteBuffer, sb: StringBuilder):Boolean {
        val kSubtitleHeaderSize = 8
        if (buffer.remaining() < kSubtitleHeaderSize){
            return false
        }
        val may = buffer.get()
        val magic:Int = ((may.toInt() shl 24) or (buffer.get().toInt() shl 16) or (buffer.get().toInt() shl 8) or buffer.get().toInt()).toInt()
        val kSubtitleMagicNumber = 0x73756276 //subtitle magic number: 'subv' (0x73 0x75 0x62 0x76)
        if (magic != kSubtitleMagicNumber){
            return false
        }
        val len:Int = buffer.int
        // Rejects a frame whose payload is shorter or longer than its declared length.
        if (buffer.remaining() != len){
            return false
        }
        val arr = ByteArray(len)
        buffer.get(arr)
        sb.append(String(arr, StandardCharsets.UTF_8))
        return true
    }

    private fun parseData(msg:String){
        try {
            // Any parse error, such as text that is not JSON, is caught below, and the message is
            // dropped.
            val jsonData = JSON.parseObject(msg)
            val arr = arrayListOf<SubtitleMsgData>()
            val array = jsonData.getJSONArray("data")
            array?.forEach {
                if (it != null && it is JSONObject) {
                    arr.add(SubtitleMsgData().apply {
                        // Fastjson's value getters give false or 0 for missing fields, while
                        // getString gives null and is replaced with an empty string below.
                        definite = it.getBooleanValue("definite")
                        language = it.getString("language")
                        paragraph = it.getBooleanValue("paragraph")
                        sequence = it.getIntValue("sequence")
                        text = it.getString("text")
                        userId = it.getString("userId")
                    })
                }
            }
            // Only the first entry of the data array is used, and an empty or missing array does
            // nothing.
            val data = arr.getOrNull(0)
            data?.apply {
                val msg = text ?:""
                val uid = userId ?:""
                // Text from another speaker is cleaned and shown; an entry from the local member
                // only stops the animation.
                if (uid != memberId()) {
                    Log.i(TAG, "接收消息 uid=${uid} msg=${msg}")
                    val realMsg = getRealMsg(msg)
                    handler.post { msgCallback?.onReceived(uid,realMsg) }
                } else {
                    handler.post { msgCallback?.onStopAnim() }
                }
            }
        } catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Removes every bracketed aside. For example, "hi (laughs) there" becomes "hi  there", with
     * the text inside the parentheses removed and both spaces kept.
     */
    private fun getRealMsg(msg:String):String{
        var realMsg = msg
        val matcher = pattern.matcher(msg)
        while (matcher.find()){
            val str = matcher.group()
            // replace removes every copy at once, so a repeated match that is already gone fails
            // this check and is skipped.
            if (realMsg.indexOf(str) !=-1){
                realMsg = realMsg.replace(str,"")
            }
        }
        return realMsg
    }

    private var interval:Interval? = null
    /**
     * Cancels any running timer first, so only one timer writes to intervalLd.
     */
    fun startInterval(){
        interval?.cancel()
        interval = Interval(1, TimeUnit.SECONDS)
            .subscribe {
                intervalLd.value = it
        }.start()
    }

    /**
     * Server status goes to 4 and the voice chat stops first. Then the heartbeat stops, the room
     * is left and destroyed, capture stops, the engine is destroyed, the timer ends and the
     * callback is dropped.
     */
    fun leaveRoom(){
        if (null != rtcRoom){
            //更改服务端状态
            updateVoiceCallStatus(voiceCallInfo?.roomId,4)
            //停止语音聊天
            stopVoiceChat(voiceCallInfo?.roomId)
            //停止心跳
            stopHeartBeat()
            rtcRoom?.leaveRoom()
            rtcRoom?.destroy()
            rtcRoom = null
            rtcVideo?.stopAudioCapture()
            rtcVideo = null
            RTCVideo.destroyRTCVideo()
            interval?.cancel()
            msgCallback = null
        }
    }

    //开启人机对话
    private fun startVoiceChat(info:VoiceCallInfo){
        // Runs on the IO dispatcher in viewModelScope, so it is cancelled together with the view
        // model.
        viewModelScope.launch(Dispatchers.IO, block = VoiceCallViewModelStartVoiceChatClosure(info, this))
    }

    //更改服务端状态
    private fun updateVoiceCallStatus(roomId:String?,status:Int){
        val params = ArrayMap<String, Any?>()
        params["id"] = roomId
        params["status"] = status
        val response = hostApi.updateVoiceCallStatus(params.toRequestBody())
        // parsed with FastJson for JSONObject, otherwise with Gson
        val httpData: Flow<BaseHttpData<String>> = if (String::class is JSONObject) {
            VoiceCallViewModelUpdateVoiceCallStatusInlinedAsHttpDataClosure(response, response)
        } else {
            VoiceCallViewModelUpdateVoiceCallStatusInlinedAsHttpDataClosure2(response, response)
        }
        // Launched in a new IO scope rather than viewModelScope, so the request still runs when
        // leaveRoom is called from onCleared after viewModelScope has been cancelled.
        VoiceCallViewModelUpdateVoiceCallStatusInlinedCheckCodeClosure(httpData)
        .catch(VoiceCallViewModelUpdateVoiceCallStatusInlinedCheckCodeClosure2())
        .flowOn(Dispatchers.IO_COS_LOVE)
        .launchIn(CoroutineScope(Dispatchers.IO))
    }

    //停止人机语音聊天
    private fun stopVoiceChat(roomId:String?){
        val params = ArrayMap<String, Any?>()
        params["roomId"] = roomId
        val response = hostApi.stopVoiceChat(params.toRequestBody())
        // parsed with FastJson for JSONObject, otherwise with Gson
        val httpData: Flow<BaseHttpData<String>> = if (String::class is JSONObject) {
            VoiceCallViewModelStopVoiceChatInlinedAsHttpDataClosure(response, response)
        } else {
            VoiceCallViewModelStopVoiceChatInlinedAsHttpDataClosure2(response, response)
        }
        // Launched in its own IO scope for the same reason as updateVoiceCallStatus, so it
        // survives the view model being cleared.
        VoiceCallViewModelStopVoiceChatInlinedCheckCodeClosure(httpData)
        .catch(VoiceCallViewModelStopVoiceChatInlinedCheckCodeClosure2())
        .flowOn(Dispatchers.IO_COS_LOVE)
        .launchIn(CoroutineScope(Dispatchers.IO))
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the call if the screen goes away without leaving the room first; the rtcRoom guard
        // makes this do nothing after an explicit leaveRoom.
        leaveRoom()
    }
}
