/*
 * Serves as a catch-style handler for a Unit flow: it prints the failure's stack trace, reports
 * false to the callback, and emits nothing downstream.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class ResourceListErrorHandler(
    private val callback: (Boolean) -> Unit
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        e.printStackTrace()
        callback(false)
    }
}
