/*
 * Error action that only prints the throwable's stack trace.
 */
package com.ixbevia.coslove.mvp.audiotape

import kotlinx.coroutines.flow.FlowCollector

/**
 * 【file:】AudioTapeViewModelAudioTapeDetailClosure2
 * 【function:】获取广播剧详情出错时打印异常
 */
internal class AudioTapeViewModelAudioTapeDetailClosure2 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    /**
     * The collector is never used, so nothing is emitted for this error.
     */
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        e.printStackTrace()
    }
}
