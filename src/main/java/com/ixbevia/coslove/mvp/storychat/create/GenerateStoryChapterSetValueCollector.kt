/*
 * Stores each chapter result, paired with the token, in the view model, then emits Unit
 * downstream.
 */
package com.ixbevia.coslove.mvp.storychat.create

import kotlinx.coroutines.flow.FlowCollector

class GenerateStoryChapterSetValueCollector(
    private val collector: FlowCollector<Unit>,
    private val viewModel: CreateStoryViewModel,
    private val localToken: String
) : FlowCollector<Pair<String, List<Pair<String, String>>>> {
    override suspend fun emit(value: Pair<String, List<Pair<String, String>>>) {
        viewModel.aiGenerateStoryChapterLd.value = Pair(localToken, value)
        // The view model is updated before this emit, so downstream already sees the new value.
        collector.emit(Unit)
    }
}
