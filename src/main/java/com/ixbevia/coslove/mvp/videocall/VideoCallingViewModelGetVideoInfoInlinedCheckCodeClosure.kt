/*
 * Unwraps each response from the upstream flow into its VideoInfo payload, and fails the flow on
 * any unsuccessful response.
 */
package com.ixbevia.coslove.mvp.videocall

import com.ixbevia.coslove.bean.VideoInfo
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 校验视频对象 [VideoInfo]
 *
 * 该类封装了此操作
 */
class VideoCallingViewModelGetVideoInfoInlinedCheckCodeClosure(private val upStream : Flow<BaseHttpData<VideoInfo>>)
    : Flow<VideoInfo> by upStream.map({

    /**
     * Success means code 0 or msg "成功", so either one alone is enough.
     */
    if (it.code == 0 || it.msg == "成功"){
        return@map it.data
    }else{
        throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
    }
})
