/*
 * Stores each upstream value in the view model's detailLd, then emits Unit so downstream learns
 * that a value was published.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.ixbevia.coslove.bean.StoryChatDetailInfo

import kotlinx.coroutines.flow.FlowCollector

class DetailLiveDataCollector<T>(private val downstream: FlowCollector<Unit>, private val viewModel: StoryDetailViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        viewModel.detailLd.value = value as StoryChatDetailInfo?
        downstream.emit(Unit)
    }

}
