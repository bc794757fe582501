/*
 * Maps every upstream value, whatever it is, to the result of callBack, or to null when callBack
 * is absent.
 */
package com.ixbevia.coslove.mvp.chatlist

import kotlinx.coroutines.flow.FlowCollector

class DeleteRoleMsgMapCollector(
    private val collector: FlowCollector<Unit?>,
    private val callBack: (() -> Unit)?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit(callBack?.invoke())
    }
}
