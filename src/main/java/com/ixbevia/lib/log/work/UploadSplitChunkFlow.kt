/*
 * Emits chunk numbers 1 through task.totalChunk in order, or nothing when totalChunk is below 1.
 */
package com.ixbevia.lib.log.work

import com.ixbevia.lib.log.bean.Task
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Int>.uploadSplitChunkFlow(task: Task) {
    for (i in 1..task.totalChunk) {
        emit(i)
    }
}
