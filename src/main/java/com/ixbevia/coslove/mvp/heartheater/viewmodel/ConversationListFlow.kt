/*
 * Adapts an upstream flow of arbitrary values into a Flow<Unit>. Each collect call collects the
 * upstream again and feeds every element to a ConversationListMapCollector that wraps the
 * downstream collector.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConversationListFlow(
    private val upstream: Flow<Any>,
    private val plotId: String,
    private val viewModel: MomentsTheaterDetailViewModel,
    private val fromUpdateNickName: Boolean
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(
            ConversationListMapCollector(
                collector,
                plotId,
                viewModel,
                fromUpdateNickName
            )
        )
    }
}
