package com.ixbevia.lib.log.work

import com.ixbevia.lib.log.bean.Task

import kotlinx.coroutines.flow.FlowCollector

// Emits the chunk indices 1..totalChunk of the active task.
internal class UploadWorkerActivelyUploadClosure1x1x3(
    private val activeTask: Task
) : suspend (FlowCollector<Int>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Int>) {
        // The range is inclusive and 1-based. A totalChunk of 3 emits 1, 2, 3, and 0 or less emits
        // nothing.
        for (i in 1..activeTask.totalChunk) {
            collector.emit(i)
        }
    }
}
