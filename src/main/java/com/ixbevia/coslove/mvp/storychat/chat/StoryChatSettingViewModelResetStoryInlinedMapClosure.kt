/*
 * Collecting this flow stores each source payload in viewModel's resetStoryLd and emits Unit per
 * item.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * viewModel must be non-null by collection time, because the collector uses !! on it.
 */
class StoryChatSettingViewModelResetStoryInlinedMapClosure<T>
    (
    private val source: Flow<T>,
    private val viewModel: StoryChatSettingViewModel?
) : Flow<Unit?> {

    override suspend fun collect(collector: FlowCollector<Unit?>) {
        source.collect(
            ResetStoryMapCollector(
                collector,
                viewModel
            )
        )
    }
}
