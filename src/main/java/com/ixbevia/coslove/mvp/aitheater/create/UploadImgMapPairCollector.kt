/*
 * Stores each incoming URL in the shared urlMap under the local image's path, then emits the image
 * index with that URL.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import kotlinx.coroutines.flow.FlowCollector

class UploadImgMapPairCollector<T>(
    private val collector: FlowCollector<Pair<Int, String>>,
    private val urlMap: HashMap<String, String>,
    private val localImg: Pair<Int, String?>
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as String
        // A null local path throws here before anything is stored.
        urlMap[localImg.second!!] = value
        collector.emit(Pair<Int, String>(localImg.first,  value))
    }
}
