/*
 * A cold Flow<Unit> that, on each collect, runs the source once into an
 * UploadImgIfNeedResultCollector, which receives both the request and the downstream collector.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.RequestCreateStoryBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 把上游结果结合 request 映射后交给下游的 Flow
 */
class UploadImgMappedFlow(
    private val source: Flow<Pair<Int, String>>,
    private val request: RequestCreateStoryBean
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect(
            UploadImgIfNeedResultCollector(
                request = request,
                downstream = collector
            )
        )
    }
}
