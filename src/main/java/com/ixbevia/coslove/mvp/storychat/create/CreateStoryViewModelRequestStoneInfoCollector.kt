/*
 * Stores each StoneInfo into the view model's stoneLd before emitting Unit, so downstream
 * operators run only after the value is set.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.StoneInfo

import kotlin.Unit

import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelRequestStoneInfoCollector(
    private val unsafeFlow: FlowCollector<Unit>,
    private val viewModel: CreateStoryViewModel
) : FlowCollector<StoneInfo> {
    override suspend fun emit(value: StoneInfo) {
        viewModel.stoneLd.value = value
        unsafeFlow.emit(Unit)
    }

}
