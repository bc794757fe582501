/*
 * Wraps a source flow so that collecting it runs IntimacyMapCollector2 on every source value,
 * which turns each value into side effects plus one Unit downstream.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.callback.IntimacyCallBack

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntimacyMapFlow2(
    private val source: Flow<Any?>,
    private val model: IntimacyViewModel,
    private val back: IntimacyCallBack?
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(IntimacyMapCollector2(collector, model, back))
    }
}
