/*
 * Turns a flow of parsed chapter pairs into a flow of Unit. Each pair is stored in the view model,
 * tagged with the token, before Unit is emitted downstream.
 */
package com.ixbevia.coslove.mvp.storychat.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelGenerateStoryChapterInlinedMapClosure2(
    private val upstream: Flow<Pair<String, List<Pair<String, String>>>>,
    private val viewModel: CreateStoryViewModel,
    private val localToken: String
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Each collection builds a fresh setter collector bound to the same view model and token.
        upstream.collect(
            GenerateStoryChapterSetValueCollector(
                collector,
                viewModel,
                localToken
            )
        )
    }
}
