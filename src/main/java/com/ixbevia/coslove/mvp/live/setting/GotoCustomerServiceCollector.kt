/*
 * Passes each received string to Router.go and, once that call returns, emits Unit to the wrapped
 * collector.
 */
package com.ixbevia.coslove.mvp.live.setting

import com.ixbevia.coslove.utils.Router

import kotlinx.coroutines.flow.FlowCollector

class GotoCustomerServiceCollector<T>(
    private val collector: FlowCollector<Unit>
) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        Router.go(value)
        collector.emit(Unit)
    }
}
