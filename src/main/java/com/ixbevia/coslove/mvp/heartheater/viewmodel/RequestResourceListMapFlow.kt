/*
 * Maps a flow of resource lists to a flow of Unit?, one value per list. Each collection creates a
 * fresh RequestResourceListMapCollector holding the same viewModel and chapterId, so every list
 * starts a download or reports success.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import com.ixbevia.coslove.bean.TheaterResListBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RequestResourceListMapFlow(
    private val source: Flow<TheaterResListBean>,
    private val viewModel: HeartTheaterLoadingViewModel,
    private val chapterId: String
) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        source.collect(
            RequestResourceListMapCollector(
                collector,
                viewModel,
                chapterId
            )
        )
    }
}
