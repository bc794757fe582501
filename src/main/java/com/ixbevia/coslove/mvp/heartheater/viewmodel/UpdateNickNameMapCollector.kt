/*
 * For each successful nickname response, sets the view model's updateNickNameLd to true and emits
 * Unit. The string content is ignored.
 */
package com.ixbevia.coslove.mvp.heartheater.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/*************************** 昵称更新成功后处理 *****************************************/
class UpdateNickNameMapCollector (private val thisUnsafeFlow: FlowCollector<Unit>,
                    private val viewModel: MomentsTheaterDetailViewModel
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.updateNickNameLd.value = true
        thisUnsafeFlow.emit(Unit)
    }
}
