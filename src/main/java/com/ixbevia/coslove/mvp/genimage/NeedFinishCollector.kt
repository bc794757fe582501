/*
 * Reacts to each result event: a status above 1 ends the polling, any other status is ignored, and
 * every event is answered with Unit.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.SocketGenImageResultEvent
import com.ixbevia.coslove.mvp.genimage.manager.GenCommonManager
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicReference

/**
 * 当图片生成状态大于 1 时清空任务 id、通过事件总线发送结果，并标记结束轮询。
 */
internal class NeedFinishCollector(
    private val collector: FlowCollector<Unit>,
    private val needFinish: AtomicReference<Boolean?>,
) : FlowCollector<SocketGenImageResultEvent> {
    override suspend fun emit(value: SocketGenImageResultEvent) {
        when {
            // Status 0 or 1 leaves state unchanged; status 2 clears taskId, posts the event, then
            // raises the flag.
            value.status > 1 -> {
                GenCommonManager.instance.taskId = null
                EventBusUtils.post(value)
                needFinish.set(true)
            }

            else -> {}
        }
        collector.emit(Unit)
    }
}
