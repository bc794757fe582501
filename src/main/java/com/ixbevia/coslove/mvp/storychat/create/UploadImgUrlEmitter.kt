/*
 * Emits the local image's index with the URL cached for its path. The URL is null when the map has
 * no entry for that path.
 */
package com.ixbevia.coslove.mvp.storychat.create

import kotlinx.coroutines.flow.FlowCollector

internal class UploadImgUrlEmitter(
    private val localImg: Pair<Int, String>,
    private val urlMap: HashMap<String, String>,
) {
    suspend operator fun invoke(collector: FlowCollector<Pair<Int, String?>>) {
        collector.emit(Pair(localImg.first, urlMap[localImg.second]))
    }
}
