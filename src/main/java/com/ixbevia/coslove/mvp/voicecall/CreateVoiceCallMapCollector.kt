/*
 * Applies a newly created call to the view model: it stores the info, notifies observers, starts
 * the heartbeat, builds the RTC engine and joins the room, then emits Unit once all of that has
 * run.
 */
package com.ixbevia.coslove.mvp.voicecall

import android.content.Context
import com.ixbevia.coslove.bean.VoiceCallInfo
import com.ss.bytertc.engine.RTCVideo
import kotlinx.coroutines.flow.FlowCollector

class CreateVoiceCallMapCollector<T>(
    private val downstream: FlowCollector<Unit>,
    private val viewModel: VoiceCallViewModel,
    private val context: Context,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val data = value as VoiceCallInfo
        viewModel.voiceCallInfo = data  // 通话信息保存下来
        viewModel.createCallLd.value = data // 创建成功 LiveData 通知
        viewModel.startHeartBeat()
        // The engine is built from the response's appId and the view model's event handler, and is
        // set before audio capture and joining so those steps find it.
        viewModel.rtcVideo = RTCVideo.createRTCVideo(context, data.appId, viewModel.videoEventHandler, null, null)
        // 开启本地音频采集
        viewModel.rtcVideo?.startAudioCapture()
        viewModel.joinRoom(data)    // 加入房间
        downstream.emit(Unit)
    }
}
