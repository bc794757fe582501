/*
 * Handles a failed video-info flow by showing the exception message as a toast when there is one
 * and printing the stack trace, while emitting nothing to the collector.
 */
package com.ixbevia.coslove.mvp.videocall

import com.ixbevia.coslove.bean.VideoInfo
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

/**
 * [VideoCallingViewModelGetVideoInfoInlinedCheckCodeClosure] 请求返回出错时的异常处理
 */
class VideoCallingViewModelGetVideoInfoInlinedCheckCodeClosure2 : suspend (FlowCollector<VideoInfo>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<VideoInfo>, e : Throwable){
        if (!e.message.isNullOrEmpty()){
            ToastUtils.show(e.message)
        }
        e.printStackTrace()
    }
}
