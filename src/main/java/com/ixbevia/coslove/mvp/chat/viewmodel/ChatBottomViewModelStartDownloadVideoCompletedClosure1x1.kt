package com.ixbevia.coslove.mvp.chat.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits every progress value from the current one up to count, 30 ms apart.
class ChatBottomViewModelStartDownloadVideoCompletedClosure1x1(
    private val model: ChatBottomViewModel,
    private val count: Int
) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Int>) {
        var i = model.createVideoPro
        // If the stored progress is already past count, nothing is emitted; when equal, count is
        // emitted once.
        if (i > count) return
        while (true) {
            // For example, progress 97 and count 100 emit 97, 98, 99, 100 about 120 ms in total.
            collector.emit(i)
            delay(30)
            if (i == count) break
            i++
        }
    }
}
