/*
 * Ignores the content of each value, runs the dialog callback, then emits one Unit downstream for
 * each item.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import kotlinx.coroutines.flow.FlowCollector

class LockRelationMapCollector<T>(
    private val collector: FlowCollector<Unit>,
    private val dialog: CaptureProDialog
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        dialog.callback()
        collector.emit(Unit)

    }
}
