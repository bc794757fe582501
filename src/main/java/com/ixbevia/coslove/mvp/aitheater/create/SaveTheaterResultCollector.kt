/*
 * Passes each string value to a suspended caller by resuming the continuation, then emits Unit so
 * downstream still sees one item per value.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SaveTheaterResultCollector<T>(private val collector: FlowCollector<Unit>, private val continuation: Continuation<String>): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val item = value as String
        // Hands the saved id to the waiting coroutine
        continuation.resume(item)
        collector.emit(Unit)
    }
}
