/*
 * Handles each detail response from the upstream flow: code 0 publishes the data to the view
 * model's detail LiveData, any other code stops playback if playing and shows the message.
 */
package com.ixbevia.coslove.mvp.audiotape

import androidx.lifecycle.MutableLiveData

import com.ixbevia.coslove.player.CosPlayer
import com.ixbevia.lib.common.bean.BaseHttpData
import com.hjq.toast.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

/**
 * 【file:】AudioTapeDetailFlowCollector
 * 【function:】获取广播剧详情的流处理的收集者实现
 */
class AudioTapeDetailFlowCollector(
    /**
     * 数据发送者
     */
    private val collector: FlowCollector<Unit>,
    /**
     * ViewModel
     */
    private val viewModel: AudioTapeViewModel
) : FlowCollector<BaseHttpData<AudioTapeDetailBean>> {

    override suspend fun emit(value: BaseHttpData<AudioTapeDetailBean>) {
        if (value.code == 0) {
            (viewModel.audioTapeDetailLd as MutableLiveData).value = value.data
        } else {
            // 当前若正在播放，则停止播放
            if (CosPlayer.with().isPlaying) {
                CosPlayer.with().stopMusic()
            }
            ToastUtils.show(value.msg)
        }
        // Unit is emitted after either branch, so downstream sees one value per response, success
        // or failure.
        collector.emit(Unit)
    }
}
