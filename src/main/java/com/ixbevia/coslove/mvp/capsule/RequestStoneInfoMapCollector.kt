/*
 * Stores each StoneInfo in the view model's stoneLd, then emits Unit downstream so later stages
 * run after the update.
 */
package com.ixbevia.coslove.mvp.capsule

import com.ixbevia.coslove.bean.StoneInfo
import kotlinx.coroutines.flow.FlowCollector

class RequestStoneInfoMapCollector<T>(
    private val downStream: FlowCollector<Unit>,
    private val viewModel: CreateCapsuleViewModel
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value type throws ClassCastException.
        val result = value as StoneInfo
        viewModel.stoneLd.value = result
        downStream.emit(Unit)
    }
}
