/*
 * Adapts an upstream flow of raw JSON strings into parsed BaseHttpData responses by routing each
 * element through FastJsonTheaterDetailCollector.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FastJsonTheaterDetailFlow(
    private val upstream: Flow<*>,
    private val httpSource: Flow<*>
) : Flow<BaseHttpData<RequestCreateAiTheaterBean>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<RequestCreateAiTheaterBean>>) {
        // httpSource is passed to the collector as is, and each collect call gets its own
        // collector.
        upstream.collect(FastJsonTheaterDetailCollector(collector, httpSource))
    }
}
