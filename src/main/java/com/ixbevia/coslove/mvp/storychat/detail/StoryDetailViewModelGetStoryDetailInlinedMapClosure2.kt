/*
 * Flow of Unit over a StoryChatDetailInfo flow. Each collection subscribes upstream through a
 * DetailLiveDataCollector, which publishes every item to detailLd and emits Unit.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.StoryChatDetailInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StoryDetailViewModelGetStoryDetailInlinedMapClosure2(private val upstream: Flow<@JvmSuppressWildcards StoryChatDetailInfo?>,
                         private val viewModel: StoryDetailViewModel

) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(DetailLiveDataCollector(collector, viewModel))
    }
}
