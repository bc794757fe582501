/*
 * Replaces each upstream Unit with the result of the optional callback, so downstream receives
 * null when no callback was given.
 */
package com.ixbevia.coslove.manager

import kotlinx.coroutines.flow.FlowCollector

class UpdateMemberStatusMap2Collector<T>(
    private val thisUnsafeFlow: FlowCollector<Unit?>,
    private val callback: (()-> Unit)?
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Unit).let {
            thisUnsafeFlow.emit(callback?.invoke())
        }
    }
}
