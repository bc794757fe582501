/*
 * Writes each story detail, converted by toDraft, into the view model's aiStoryEditDetail, then
 * emits Unit downstream, one signal per detail.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.StoryChatDetailInfo

import kotlin.Unit

import kotlinx.coroutines.flow.FlowCollector

class CreateStoryViewModelGetDetailAiEditCollector(
    private val unsafeFlow: FlowCollector<Unit>,
    private val viewModel: CreateStoryViewModel
) : FlowCollector<StoryChatDetailInfo> {
    override suspend fun emit(value: StoryChatDetailInfo) {
        viewModel.aiStoryEditDetail.value = value.toDraft()
        unsafeFlow.emit(Unit)
    }

}
