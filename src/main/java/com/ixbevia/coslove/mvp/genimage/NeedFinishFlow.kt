/*
 * Turns the result-event stream into a Flow<Unit> so the poller can drive it with a bare
 * collect(). It passes the shared needFinish reference into each NeedFinishCollector, so the loop
 * sees the flag that collector sets.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.bean.SocketGenImageResultEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicReference

/**
 * 包装上游 Flow：当图片生成状态大于 1 时，将 `needFinish` 置为 true，
 * 由 [CreateAIImageVMGetImgResultClosure1x1] 中的轮询循环据此退出。
 */
internal class NeedFinishFlow(
    private val upstream: Flow<SocketGenImageResultEvent>,
    private val needFinish: AtomicReference<Boolean?>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(NeedFinishCollector(collector, needFinish))
    }
}
