/*
 * Turns a flow of saved ids into a flow of Unit: SaveTheaterResultCollector hands each id to the
 * held continuation, then emits Unit downstream.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

class AiTheaterCreateViewModelSaveTheaterLambdaInlinedMapClosure4x2(private val upstream: Flow<String>, private val continuation: Continuation<String>) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(SaveTheaterResultCollector(collector, continuation))
    }
}
