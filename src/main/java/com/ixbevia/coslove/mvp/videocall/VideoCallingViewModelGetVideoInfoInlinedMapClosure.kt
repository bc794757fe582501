/*
 * For each VideoInfo from upstream, starts the view model's background-image download and then
 * publishes the card id, info and message id as a Triple to videoLd, emitting Unit. Nothing runs
 * until the flow is collected, because map is lazy.
 */
package com.ixbevia.coslove.mvp.videocall

import com.ixbevia.coslove.bean.VideoInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * 视频信息更新 Flow
 * 在获得新的 [VideoInfo] 对视频路径对象进行刷新并预加载“背景图”资源，
 */
class VideoCallingViewModelGetVideoInfoInlinedMapClosure(private val upStream : Flow<VideoInfo>,
                                   /*call 刷新输出对象*/
                                   private val viewModel : VideoCallingViewModel,
                                   private val cardId : Long,
                                   private val msgId : String?) :
    Flow<Unit> by upStream.map<VideoInfo, Unit>({
        viewModel.downloadBgImage(it.background)
        //更新当前视频信息对象
        viewModel.videoLd.value = Triple(cardId, it, msgId)
    })
