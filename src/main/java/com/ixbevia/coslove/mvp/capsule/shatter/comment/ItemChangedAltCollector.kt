/*
 * Refreshes the item at each upstream pair's first value, then forwards Unit downstream.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import kotlinx.coroutines.flow.FlowCollector

class ItemChangedAltCollector(
    private val collector: FlowCollector<Unit>,
    private val shatter: PublicCommentShatter
) : FlowCollector<Pair<Number, *>> {
    override suspend fun emit(value: Pair<Number, *>) {
        // toInt() truncates a fractional Number, so 2.7 refreshes item 2.
        shatter.notifyItemChanged(value.first.toInt())
        collector.emit(Unit)
    }
}
