/*
 * Maps each checked nickname string to Unit through UpdateNickNameMapCollector, which marks the
 * nickname as updated on the view model.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MomentsTheaterDetailViewModelUpdateNickNameInlinedMapClosure(private val thisUnsafeTransform: Flow<String>,
                            private val viewModel: MomentsTheaterDetailViewModel
) : Flow<Unit> {
    /**
     * Emits one Unit downstream for each upstream value.
     */
    override suspend fun collect(collector: FlowCollector<Unit>) {
        thisUnsafeTransform.collect(
            UpdateNickNameMapCollector(
                collector,
                viewModel
            )
        )
    }

}
