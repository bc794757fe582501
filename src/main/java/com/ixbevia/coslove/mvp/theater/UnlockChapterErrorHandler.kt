/*
 * Error handler with the shape of a Flow catch block.
 */
package com.ixbevia.coslove.mvp.theater

import kotlinx.coroutines.flow.FlowCollector

/**
 * 解锁章节异常处理
 */
class UnlockChapterErrorHandler : suspend (FlowCollector<String>, Throwable) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<String>, e: Throwable) {
        // Only logs: nothing is emitted, so the flow ends without a value.
        e.printStackTrace()
    }
}
