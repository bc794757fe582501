package com.ixbevia.coslove.mvp.storychat.create

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Adapts each upstream pair into a Unit emission, passing the pair to the suspended caller through
 * the given continuation.
 */
class SaveStoryMapCollector(private val collector: FlowCollector<Unit>, private val continuation: Continuation<Pair<String, String>>) : FlowCollector<Pair<String, String>> {
    override suspend fun emit(value: Pair<String, String>) {
        // Hand the upstream value back to the waiting caller, then signal completion downstream
        continuation.resume(value)
        // Runs after resume, so the waiting caller already holds the value when downstream is
        // notified.
        collector.emit(Unit)
    }

}
