/*
 * Emits the image parts of a cover composition as part-number and URL pairs, for a downstream step
 * that loads each one into a view.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import kotlinx.coroutines.flow.FlowCollector

internal class AiTheaterCreateDescFragmentComposeCoverClosure1x1(
    private val bgUrl: String?,
    private val roleUrl: String?
) : suspend (FlowCollector<Pair<Int, String>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Pair<Int, String>>) {
        // A null background URL becomes empty, so part 1 is emitted on every call.
        collector.emit(1 to (bgUrl ?: ""))
        // Part 2 is skipped when there is no role image.
        if (!roleUrl.isNullOrEmpty()) {
            collector.emit(2 to roleUrl)
        }
    }
}
