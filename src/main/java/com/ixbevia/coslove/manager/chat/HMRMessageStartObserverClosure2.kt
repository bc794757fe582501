/*
 * Prints the throwable's stack trace and emits nothing further to the collector.
 */
package com.ixbevia.coslove.manager.chat

import kotlinx.coroutines.flow.FlowCollector

// 异步错误处理
class HMRMessageStartObserverClosure2 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        e.printStackTrace()
    }
}
