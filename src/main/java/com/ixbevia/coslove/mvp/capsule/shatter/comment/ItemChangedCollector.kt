/*
 * Maps each upstream pair to Unit, first telling shatter that the item at the pair's first value
 * changed.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.comment

import kotlinx.coroutines.flow.FlowCollector

class ItemChangedCollector(
    private val collector: FlowCollector<Unit>,
    private val shatter: PublicCommentShatter
) : FlowCollector<Pair<Number, *>> {
    override suspend fun emit(value: Pair<Number, *>) {
        // notifyItemChanged returns before downstream receives Unit.
        shatter.notifyItemChanged(value.first.toInt())
        collector.emit(Unit)
    }
}
