/*
 * Emits one fixed index–path pair, unchanged, as a single-item source.
 */
package com.ixbevia.coslove.mvp.storychat.create

import kotlinx.coroutines.flow.FlowCollector

internal class UploadImgLocalEmitter(
    private val localImg: Pair<Int, String>
) {
    suspend operator fun invoke(collector: FlowCollector<Pair<Int, String>>) {
        collector.emit(localImg)
    }
}
