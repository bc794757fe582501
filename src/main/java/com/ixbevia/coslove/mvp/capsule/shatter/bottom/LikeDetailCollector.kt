package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import kotlinx.coroutines.flow.FlowCollector

// Publishes the like state for every upstream value and forwards Unit downstream.
class LikeDetailCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val model: CapsuleLikeViewModel,
    private val isLike: Boolean,
) : FlowCollector<T> {

    /**
     * The value itself is ignored; only its arrival matters, and the flag set is the one captured
     * at construction.
     */
    override suspend fun emit(value: T) {
        // Set before emitting so downstream collectors already see the new like state when Unit
        // arrives.
        model.getLikeDetailLd().value = isLike
        collector.emit(Unit)
    }
}
