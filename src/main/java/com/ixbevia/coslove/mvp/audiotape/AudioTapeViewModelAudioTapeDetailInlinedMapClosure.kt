/*
 * Turns a flow of detail responses into a Flow<Unit> by collecting the upstream flow through
 * AudioTapeDetailFlowCollector, which updates the view model and forwards Unit.
 */
package com.ixbevia.coslove.mvp.audiotape

import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 【file:】AudioTapeViewModelAudioTapeDetailInlinedMapClosure
 * 【function:】获取广播剧详情的流
 */
class AudioTapeViewModelAudioTapeDetailInlinedMapClosure(
    /**
     * 入参流
     */
    private val flow: Flow<BaseHttpData<AudioTapeDetailBean>>,
    /**
     * ViewModel
     */
    private val viewModel: AudioTapeViewModel
) : Flow<Unit> {

    /**
     * Each call collects the upstream flow again with a new collector.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // 将上游的请求结果交给收集者处理
        flow.collect(AudioTapeDetailFlowCollector(collector, viewModel))
    }
}
