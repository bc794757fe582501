/*
 * Each incoming value posts a finished LoadCapsule state on the view model, then forwards Unit
 * downstream.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.coslove.bean.DetailCommon

import kotlinx.coroutines.flow.FlowCollector

class UnlockCapsuleFinishCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val model: LoadCapsuleViewModel,
    private val common: DetailCommon
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The incoming value is ignored; the state is set before the downstream emit, so it stays
        // set even if that emit throws.
        model.loadCapsuleLd.value = LoadCapsuleViewModel.LoadCapsule.LoadCapsuleFinish(true, common, false)
        collector.emit(Unit)
    }
}
