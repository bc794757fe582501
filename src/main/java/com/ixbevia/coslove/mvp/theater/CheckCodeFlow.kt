/*
 * Turns an untyped upstream flow into a String flow by sending every item through an
 * AnyCheckCodeCollector wrapped around the downstream collector.
 */
package com.ixbevia.coslove.mvp.theater

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 *  code 码处理操作符
 */
class CheckCodeFlow(private val upstream: Flow<Any?>) :
    Flow<String> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(AnyCheckCodeCollector(collector as FlowCollector<Any?>))
    }
}
