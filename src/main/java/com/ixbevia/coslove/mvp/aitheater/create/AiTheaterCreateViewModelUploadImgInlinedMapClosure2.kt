/*
 * Pairs each uploaded URL string with the local image's index through UploadImgMapPairCollector,
 * which also records path to URL in urlMap.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AiTheaterCreateViewModelUploadImgInlinedMapClosure2(
    private val flow: Flow<String>,
    private val urlMap: HashMap<String, String>,
    private val localImg: Pair<Int, String?>
) : Flow<Pair<Int, String>> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, String>>) {
        // urlMap is shared with the caller and changes during collection.
        flow.collect(UploadImgMapPairCollector(collector, urlMap, localImg))
    }
}
