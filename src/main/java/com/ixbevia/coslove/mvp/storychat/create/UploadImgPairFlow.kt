/*
 * Turns an upload's URL stream into index–URL pairs for one local image by collecting it through
 * UploadImgPairCollector, which also records each URL.
 */
package com.ixbevia.coslove.mvp.storychat.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UploadImgPairFlow(
    private val upstream: Flow<String>,
    private val urlMap: HashMap<String, String>,
    private val localImg: Pair<Int, String>,
) : Flow<Pair<Int, String>> {
    override suspend fun collect(collector: FlowCollector<Pair<Int, String>>) {
        upstream.collect(UploadImgPairCollector(collector, urlMap, localImg))
    }
}
