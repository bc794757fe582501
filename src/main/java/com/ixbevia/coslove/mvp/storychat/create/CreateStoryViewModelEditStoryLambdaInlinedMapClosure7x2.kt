/*
 * Turns a flow of string pairs into a flow of Unit. Each upstream pair is passed as a successful
 * result to the stored continuation, and a Unit is then emitted downstream, so one Unit arrives
 * per pair.
 */
package com.ixbevia.coslove.mvp.storychat.create

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelEditStoryLambdaInlinedMapClosure7x2(
    private val upstream: Flow<Pair<String, String>>,
    private val continuation: Continuation<Pair<String, String>>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(object : FlowCollector<Pair<String, String>> {
            override suspend fun emit(value: Pair<String, String>) {
                // Resume the waiting caller with each pair, then signal downstream
                continuation.resumeWith(Result.success(value))
                // This emit runs only after resumeWith returns, which keeps the pairs and Units in
                // the same order.
                collector.emit(Unit)
            }
        })
    }
}
