/*
 * Flow body that emits the image's index paired with the URL that urlMap holds for its local path.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import kotlinx.coroutines.flow.FlowCollector

internal class AiTheaterCreateViewModelUploadImgClosure2(
    private val localImg: Pair<Int, String?>,
    private val urlMap: HashMap<String, String>
) : suspend (FlowCollector<Pair<Int, String?>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Pair<Int, String?>>) {
        // A path with no entry in urlMap gives a null second value.
        collector.emit(
            Pair(
                localImg.first,
                urlMap[localImg.second]
            )
        )
    }
}
