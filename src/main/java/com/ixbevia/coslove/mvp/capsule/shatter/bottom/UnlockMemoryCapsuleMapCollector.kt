package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.coslove.bean.DetailCommon
import kotlinx.coroutines.flow.FlowCollector

class UnlockMemoryCapsuleMapCollector(
    private val collector: FlowCollector<Unit>, private val model: LoadCapsuleWithAiGroupViewModel,
    private val common: DetailCommon, private val aiGroupId: String
) : FlowCollector<String> {
    // Each upstream value marks the capsule load as finished, then passes Unit downstream.
    override suspend fun emit(value: String) {
        // Set before emitting, so the finished state is recorded even if downstream throws or
        // cancels; every upstream value sets it again.
        model.loadAiGroupLd.value =
            LoadCapsuleWithAiGroupViewModel.LoadAiGroup.LoadCapsuleFinish(true, common, aiGroupId)
        // The string value itself is dropped; downstream only learns that a load finished.
        collector.emit(Unit)
    }
}
