/*
 * Stores each uploaded URL in the shared map under the local image path, then forwards it with the
 * image's original index.
 */
package com.ixbevia.coslove.mvp.storychat.create

import kotlinx.coroutines.flow.FlowCollector

class UploadImgPairCollector(
    private val downstream: FlowCollector<Pair<Int, String>>,
    private val urlMap: HashMap<String, String>,
    private val localImg: Pair<Int, String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        urlMap[localImg.second] = value
        downstream.emit(Pair(localImg.first, value))
    }
}
