/*
 * Wraps one image pair, an index with a possibly null path, as a flow body that emits it
 * unchanged.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import kotlinx.coroutines.flow.FlowCollector

internal class AiTheaterCreateViewModelUploadImgClosure(
    private val localImg: Pair<Int, String?>
) : suspend (FlowCollector<Pair<Int, String?>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Pair<Int, String?>>) {
        collector.emit(localImg)
    }
}
