/*
 * Wraps an upstream flow of string pairs as a Flow<Unit>; collecting it collects the upstream
 * through a SaveStoryResumeCollector built from the downstream collector and the continuation.
 */
package com.ixbevia.coslove.mvp.storychat.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

class CreateStoryViewModelSaveStoryLambdaInlinedMapClosure10x2(private val upstream: Flow<Pair<String, String>>, private val continuation: Continuation<Pair<String, String>>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(SaveStoryResumeCollector(collector, continuation))
    }

}
