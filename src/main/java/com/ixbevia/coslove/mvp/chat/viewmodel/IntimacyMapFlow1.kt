/*
 * Wraps a source flow so that each collection hands every source value, along with the view model,
 * to IntimacyMapCollector1 for the downstream IntimacyInfo collector.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import com.ixbevia.coslove.bean.IntimacyInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IntimacyMapFlow1(
    private val source: Flow<Any?>,
    private val model: IntimacyViewModel
) : Flow<IntimacyInfo> {
    override suspend fun collect(collector: FlowCollector<IntimacyInfo>) {
        source.collect(IntimacyMapCollector1(collector, model))
    }
}
